/*
 * Immutable snapshot of the license screen, with loaded modules, settings and device id plus
 * loading and error flags, copied on each update.
 */
package de.tormetra.kmp.core.license.registration

import de.tormetra.kmp.core.license.domain.model.LicenseModule
import de.tormetra.kmp.core.license.domain.model.LicenseSetting

data class LicenseState(
    val modules: List<LicenseModule> = emptyList(),
    val settings: List<LicenseSetting> = emptyList(),
    val deviceId: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
