/*
 * Holds one license setting as shown on screen, possibly masked.
 */
package de.tormetra.kmp.core.license.registration

data class LicenseSettingUiModel(
    val key: String,
    val displayValue: String,
    val isSensitive: Boolean
)
