/*
 * Module usage window; isModuleActive treats null usableTill as unbounded.
 */
package de.tormetra.kmp.core.license.domain.model

import kotlin.time.Instant

data class LicenseModule(
    val name: String,
    val usableFrom: Instant,
    val usableTill: Instant? = null,
)
