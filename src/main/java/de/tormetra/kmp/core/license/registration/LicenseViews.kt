/*
 * Compose list rows for the licence screen. LicenseModuleRow shows a module's name, its validity
 * period and an active or inactive label. LicenseSettingRow shows a setting's key and display
 * value, and adds SensitiveBadge for sensitive settings. Dates go through the private asDate
 * helper, which formats them in the device's default time zone.
 */
package de.tormetra.kmp.core.license.registration

import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import de.tormetra.kmp.core.license.domain.model.LicenseModule
import de.tormetra.kmp.core.license.domain.model.isModuleActive
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/**
 * One licensed module with its period; active means now lies within it.
 */
@Composable
internal fun LicenseModuleRow(module: LicenseModule, now: Instant) {
    // Computed from the instant passed in, not from a clock, so the label only changes when the
    // caller recomposes with a newer instant.
    val active = module.isModuleActive(now)
    // A null usableTill shows ", unbefristet" after the start date; otherwise " bis " and the end
    // date are appended. The trailing label uses the primary colour when the module is active and
    // the error colour when it is not.
    ListItem(
        headlineContent = { Text(module.name) },
        supportingContent = {
            Text("Gültig ab ${module.usableFrom.asDate()}" + (module.usableTill?.let { " bis ${it.asDate()}" } ?: ", unbefristet"))
        },
        trailingContent = {
            Text(
                if (active) "Aktiv" else "Inaktiv",
                color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
            )
        }
    )
}

/**
 * One licence setting; sensitive values arrive masked (toUiModel) and carry the "Sensibel" badge.
 */
@Composable
internal fun LicenseSettingRow(setting: LicenseSettingUiModel) {
    // trailingContent is null for non-sensitive settings, so no trailing slot is rendered and the
    // badge lambda is only built when needed.
    ListItem(
        headlineContent = { Text(setting.key) },
        supportingContent = { Text(setting.displayValue) },
        trailingContent = if (setting.isSensitive) ({ SensitiveBadge() }) else null
    )
}

@Composable
internal fun SensitiveBadge() {
    // The badge colour and shape come from the current MaterialTheme, so it follows theme changes;
    // its content is the shared sensibleLabel composable.
    Surface(
        color = MaterialTheme.colorScheme.primaryContainer,
        shape = MaterialTheme.shapes.small,
        content = ComposableSingletons_LicenseViewsKt.sensibleLabel
    )
}

/**
 * Converts to a local date in the system default zone, so the shown day can differ from the UTC
 * day near midnight. Month.ordinal counts from 0, hence the +1: day 5 in MARCH (ordinal 2) gives
 * "05.03." followed by the four-digit year.
 */
private fun Instant.asDate(): String = toLocalDateTime(TimeZone.currentSystemDefault()).date
    .let { "%02d.%02d.%04d".format(it.day, it.month.ordinal + 1, it.year) }
