/*
 * Converts a domain license setting into its display model, masking values whose keys end in
 * _token or _auth, ignoring case.
 */
@file:JvmName("LicenseSettingUiModelKt")

package de.tormetra.kmp.core.license.registration

import de.tormetra.kmp.core.license.domain.model.LicenseSetting

fun LicenseSetting.toUiModel(): LicenseSettingUiModel {
    val isSensitive = key.endsWith("_token", ignoreCase = true) || key.endsWith("_auth", ignoreCase = true)
    // Example: the value abcdef becomes abcd**, while values of four or fewer characters are shown
    // unmasked.
    val displayValue = if (isSensitive && value.length > 4) {
        value.take(4) + "*".repeat(value.length - 4)
    } else {
        value
    }
    return LicenseSettingUiModel(
        key = key,
        displayValue = displayValue,
        isSensitive = isSensitive
    )
}
