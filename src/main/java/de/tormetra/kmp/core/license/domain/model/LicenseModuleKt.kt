/*
 * Reports whether an instant falls inside a module's inclusive usage window.
 */
@file:JvmName("LicenseModuleKt")

package de.tormetra.kmp.core.license.domain.model

import kotlin.time.Instant

fun LicenseModule.isModuleActive(currentTimestamp: Instant): Boolean {
    return usableFrom <= currentTimestamp && (usableTill == null || usableTill >= currentTimestamp)
}
