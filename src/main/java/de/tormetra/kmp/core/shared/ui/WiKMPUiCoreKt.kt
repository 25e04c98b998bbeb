/*
 * Converts the public key and caching settings into the core library's own types; WiKMPUiCore.init
 * calls both conversions before passing the results to WiKMPCore.init. Each mapping copies fields
 * one for one, with no checks or defaults added.
 */
@file:kotlin.jvm.JvmName("WiKMPUiCoreKt")

package de.tormetra.kmp.core.shared.ui

import de.tormetra.kmp.core.domain.crypto.AndroidKeyConfig
import de.tormetra.kmp.core.domain.crypto.IosKeyConfig
import de.tormetra.kmp.core.domain.crypto.JvmKeyConfig
import de.tormetra.kmp.core.domain.crypto.KeyConfig
import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode

/**
 * Each subtype maps to its platform counterpart; the sealed base lets this when omit else, so a
 * new subtype won't compile until it is handled here.
 */
internal fun ExternalKeyConfig.mapToKeyConfig(): KeyConfig {
    return when (this) {
        is ExternalJvmKeyConfig -> JvmKeyConfig(
            keyAlias = this.keyAlias,
            keystorePasswordFilename = this.keystorePasswordFilename,
            keystorePasswordDir = this.keystorePasswordDir,
            keystoreFilename = this.keystoreFilename,
            keystoreDir = this.keystoreDir,
            morphPwd = this.morphPwd
        )
        is ExternalAndroidKeyConfig -> AndroidKeyConfig(
            keyAlias = this.keyAlias
        )
        is ExternalIosKeyConfig -> IosKeyConfig(
            keyAlias = this.keyAlias
        )
    }
}

/**
 * Values pass through unchanged, e.g. InMemory(1024, 60000) becomes CachingMode.InMemory(1024,
 * 60000).
 */
internal fun CachingModeConfig.mapToCachingMode(): CachingMode =
    when (this) {
        is CachingModeConfig.None -> CachingMode.None
        is CachingModeConfig.Persistent -> CachingMode.Persistent(this.dbName)
        is CachingModeConfig.InMemory -> CachingMode.InMemory(
            maxSizeBytes = this.maxSizeBytes,
            expireAfterMillis = this.expireAfterMillis
        )
    }
