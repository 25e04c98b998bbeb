/*
 * Declares the suspending licence data contract; every operation returns a Result typed by its
 * value and DataError, and LicenseSyncScheduler calls fetchLicence on each sync.
 */
package de.tormetra.kmp.core.license.domain

import de.tormetra.kmp.core.domain.util.DataError
import de.tormetra.kmp.core.domain.util.Result
import de.tormetra.kmp.core.license.domain.model.License
import de.tormetra.kmp.core.license.domain.model.LicenseModule

interface LicenseRepository {
    suspend fun fetchLicence(): Result<License, DataError>
    suspend fun readLicense(): Result<License, DataError>
    suspend fun getLicensedModules(): Result<List<LicenseModule>, DataError>
    suspend fun getSettingValue(key: String): Result<String, DataError>
}
