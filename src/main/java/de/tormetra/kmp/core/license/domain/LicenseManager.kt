package de.tormetra.kmp.core.license.domain

import de.tormetra.kmp.core.license.domain.model.License
import de.tormetra.kmp.core.license.domain.model.LicenseSetting

/**
 * Licence of this device as wicloud hands it out. Java reaches the suspending members through the
 * blocking wrappers of LicenseManagerExt.kt.
 */
interface LicenseManager {
    suspend fun readLicense(): License?
    suspend fun isModuleLicensed(moduleName: String): Boolean
    suspend fun getSettingValue(key: String): String?
    suspend fun fetchLicence()
    fun startFetchLicenceTask()
    suspend fun getSettingByName(name: String): LicenseSetting?
}
