/*
 * Answers license queries by reading from LicenseRepository and turning each query Result into a
 * nullable value or false, so failed lookups come back as null or false. Scheduled syncing is
 * delegated to LicenseSyncScheduler, while fetchLicence triggers one fetch directly.
 */
package de.tormetra.kmp.core.license.data

import de.tormetra.kmp.core.data.logging.KermitLogger
import de.tormetra.kmp.core.domain.util.Result
import de.tormetra.kmp.core.domain.util.getOrNull
import de.tormetra.kmp.core.license.data.scheduler.LicenseSyncScheduler
import de.tormetra.kmp.core.license.domain.LicenseManager
import de.tormetra.kmp.core.license.domain.LicenseRepository
import de.tormetra.kmp.core.license.domain.model.License
import de.tormetra.kmp.core.license.domain.model.LicenseSetting
import de.tormetra.kmp.core.license.domain.model.isModuleActive
import kotlin.time.Clock
import kotlin.time.Instant

class LicenseManagerImpl(
    val licenceRepository: LicenseRepository,
    val licenceSyncScheduler: LicenseSyncScheduler
) : LicenseManager {
    override suspend fun readLicense(): License? = when(val result = licenceRepository.readLicense()) {
        is Result.Success -> {
            result.data
        }
        is Result.Failure -> {
            // The failure is only logged, then reported as null.
            KermitLogger.error(result.error.toString())
            null
        }
    }
    override suspend fun isModuleLicensed(moduleName: String): Boolean {
        // Time is taken once, so every module is checked against the same instant.
        val now = Clock.System.now()
        val result = licenceRepository.getLicensedModules()

        // A failed lookup counts as unlicensed.
        if (result is Result.Failure) return false

        // Names match ignoring case, so "Reports" matches "REPORTS", but the module must also be
        // active now.
        return (result as Result.Success).data.any { module ->
            equalModuleName(module.name, moduleName) && module.isModuleActive(now)
        }
    }
    private fun equalModuleName(moduleName: String, requestedModuleName: String): Boolean {
        return requestedModuleName.equals(moduleName, ignoreCase = true)
    }
    override suspend fun getSettingValue(key: String): String? {
        return licenceRepository.getSettingValue(key).getOrNull()
    }
    override suspend fun fetchLicence() {
        licenceRepository.fetchLicence()
    }

    override fun startFetchLicenceTask() {
        licenceSyncScheduler.start()
    }

    override suspend fun getSettingByName(name: String): LicenseSetting? {
        val license = licenceRepository.readLicense().getOrNull()
        // Setting keys must match exactly and the first match wins; a failed read gives null.
        return license?.licenceSetting?.firstOrNull { it.key == name }
    }
}
