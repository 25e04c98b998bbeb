/*
 * Answers whether a licence is valid by blocking the caller while licenceManager fetches and then
 * reads the licence, treating it as valid only when it has modules.
 */
package de.tormetra.kmp.core.license.domain

import de.tormetra.kmp.core.domain.licence.LicenceValidator
import de.tormetra.kmp.core.license.domain.model.License
import kotlinx.coroutines.runBlocking

class DefaultLicenceValidatorImpl(
    private val licenceManager: LicenseManager
) : LicenceValidator {

    private var licence: License? = null

    override fun isLicenceValid(): Boolean {
        return runBlocking {
            licenceManager.fetchLicence()
            licence = licenceManager.readLicense()
            licence != null && licence?.licenceModules?.isNotEmpty() ?: false
        }
    }
}
