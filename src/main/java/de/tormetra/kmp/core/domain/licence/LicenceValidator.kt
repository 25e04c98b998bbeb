package de.tormetra.kmp.core.domain.licence

/**
 * Decides whether the licence of this device allows leaving the registration screen.
 */
interface LicenceValidator {
    fun isLicenceValid(): Boolean
}
