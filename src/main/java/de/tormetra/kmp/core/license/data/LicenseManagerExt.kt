/*
 * Exposes blocking versions of LicenseManager lookups by running each call inside runBlocking,
 * which holds the calling thread until it finishes. The typed setting getters all read one raw
 * string via getSettingValue and convert it, so a missing key or an unparsable value gives null.
 */
package de.tormetra.kmp.core.license.data

import de.tormetra.kmp.core.license.domain.LicenseManager
import de.tormetra.kmp.core.license.domain.model.License
import de.tormetra.kmp.core.license.domain.model.LicenseSetting
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime

fun LicenseManager.isModuleLicensed(moduleName: String): Boolean {
    return runBlocking { isModuleLicensed(moduleName) }
}

fun LicenseManager.fetchLicense() {
    runBlocking { fetchLicence() }
}

fun LicenseManager.readLicense(): License? {
    return runBlocking { readLicense() }
}

fun LicenseManager.getSettingByName(name: String): LicenseSetting? {
    return runBlocking { getSettingByName(name) }
}

fun LicenseManager.getSettingString(key: String): String? {
    return runBlocking { getSettingValue(key) }
}

fun LicenseManager.getSettingInt(key: String): Int? {
    // For example, "42" gives 42, while "4.2" or a missing key gives null.
    return runBlocking { getSettingValue(key) }?.toIntOrNull()
}

fun LicenseManager.getSettingLong(key: String): Long? {
    return runBlocking { getSettingValue(key) }?.toLongOrNull()
}

fun LicenseManager.getSettingBoolean(key: String): Boolean? {
    // Only exactly "true" or "false" convert; "TRUE" or "1" give null.
    return runBlocking { getSettingValue(key) }?.toBooleanStrictOrNull()
}

fun LicenseManager.getSettingDouble(key: String): Double? {
    return runBlocking { getSettingValue(key) }?.toDoubleOrNull()
}

fun LicenseManager.getSettingDateTime(key: String): LocalDateTime? {
    // Values that cannot be parsed as a date-time yield null
    return runBlocking { getSettingValue(key) }?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
}
