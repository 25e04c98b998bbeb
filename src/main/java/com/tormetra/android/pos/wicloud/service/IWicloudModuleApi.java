package com.tormetra.android.pos.wicloud.service;

/**
 * Gemeinsame Schnittstelle der Modul-Schnittstellen der Wicloud,
 * z. B. FiscalApi.
 */
public interface IWicloudModuleApi {
}
