/*
 * Immutable record pairing a string key and value with its update instant; equality compares all
 * three fields.
 */
package de.tormetra.kmp.core.license.domain.model

import kotlin.time.Instant

data class LicenseSetting(
    val key: String,
    val value: String,
    val updatedAt: Instant,
)
