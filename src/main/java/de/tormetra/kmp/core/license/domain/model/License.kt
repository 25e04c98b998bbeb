/*
 * Licence record whose module and setting lists default to empty; DefaultLicenceValidatorImpl
 * rejects one with no modules.
 */
package de.tormetra.kmp.core.license.domain.model

import kotlin.time.Instant

data class License(
    val customer: Customer,
    val name: String,
    val pricipalId: Long,
    val licenceModules: List<LicenseModule> = emptyList(),
    val licenceSetting: List<LicenseSetting> = emptyList(),
    val deviceId: String?,
    val isFromCache: Boolean,
    val cacheAge: Instant?
)
