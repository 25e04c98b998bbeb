package de.tormetra.kmp.core.shared.ui

import de.tormetra.kmp.core.license.domain.LicenseManager
import de.tormetra.kmp.core.license.registration.di.licensePresentationModule
import de.tormetra.kmp.core.registration.presentation.di.registrationPresentationModule
import de.tormetra.kmp.core.shared.WiKMPCore
import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2
import org.koin.core.KoinApplication
import org.koin.core.module.Module

/**
 * Haupteinstiegspunkt für die WiKMP UI-Core Bibliothek.
 * Initialisiert den Core zusammen mit den Presentation-Modulen (Registrierung, Lizenz).
 */
object WiKMPUiCore {
    /**
     * Initialisiert die UI-Core Bibliothek.
     * 
     * @param keyConfig Konfiguration für die Schlüsselverwaltung.
     * @param wicloudBaseUrl Basis-URL der Wicloud-API.
     * @param appName Name der Anwendung.
     * @param cachingMode Modus für das Caching der API-Anfragen.
     * @param additionalModules Zusätzliche Koin-Module (Optional).
     * @param appDeclaration Deklaration von Koin.
     */
    fun init(
        keyConfig: ExternalKeyConfig,
        wicloudBaseUrl: String,
        appName: String,
        cachingMode: CachingModeConfig,
        additionalModules: List<Module> = emptyList<Module>(),
        appDeclaration: KoinApplication.() -> Unit = {}
    ) {
        // The registration and license modules always come first, and caller modules follow. With
        // an empty list, only these two are loaded.
        val allModules = listOf(
            registrationPresentationModule,
            licensePresentationModule
        ) + additionalModules

        // Both external configs are converted to core types here, so callers never build KeyConfig
        // or CachingMode themselves.
        WiKMPCore.init(
            keyConfig = keyConfig.mapToKeyConfig(),
            wicloudBaseUrl = wicloudBaseUrl,
            additionalKoinModules = allModules,
            appName = appName,
            cachingMode = cachingMode.mapToCachingMode(),
            appDeclaration = appDeclaration
        )
    }

    /**
     * Zugriff auf den Wicloud-Client.
     */
    val wicloudClient: WicloudClientV2 get() = WiKMPCore.wicloudClient

    /**
     * Zugriff auf den LicenseManager.
     */
    val licenseManager: LicenseManager get() = WiKMPCore.licenseManager
    
    /**
     * Löscht den Cache des Wicloud-Clients.
     */
    fun clearCache() {
        // The client is fetched from WiKMPCore on each call instead of being held in this object.
        wicloudClient.clearCache()
    }
}
