/*
 * Supplies fixed pieces of content for the license screen: the title, refresh and back icons, tab
 * labels, button labels and two preview setups that render LicenseScreen with a sample
 * LicenseState. Each piece is a val, created once when the object is first used, so callers pass
 * the same lambda instance on every recomposition. Labels are read through stringResource while
 * composing, so they follow the active resource locale.
 */
package de.tormetra.kmp.core.license.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import de.tormetra.kmp.core.license.domain.model.LicenseModule
import de.tormetra.kmp.core.license.domain.model.LicenseSetting

import kotlin.time.Clock
import kotlin.time.Duration.Companion.days

import org.jetbrains.compose.resources.stringResource

import galtenor.feature.license.presentation.generated.resources.Res
import galtenor.feature.license.presentation.generated.resources.license_empty_refresh_button
import galtenor.feature.license.presentation.generated.resources.license_error_banner_retry
import galtenor.feature.license.presentation.generated.resources.license_error_retry_button
import galtenor.feature.license.presentation.generated.resources.license_refresh_content_description
import galtenor.feature.license.presentation.generated.resources.license_screen_title
import galtenor.feature.license.presentation.generated.resources.license_tab_modules
import galtenor.feature.license.presentation.generated.resources.license_tab_settings

/**
 * Composable lambdas of the license screen, held as singletons so they keep the same identity
 * across recompositions.
 */
internal object ComposableSingletons_LicenseScreenKt {
    val screenTitle: @Composable () -> Unit = {
        Text(stringResource(Res.string.license_screen_title))
    }

    /**
     * The content description comes from a string resource, so accessibility services announce a
     * translated label.
     */
    val refreshIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Refresh,
            stringResource(Res.string.license_refresh_content_description)
        )
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, but its description is the literal
     * "back" rather than a resource.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "back")
    }

    val modulesTab: @Composable () -> Unit = {
        Text(stringResource(Res.string.license_tab_modules))
    }

    val settingsTab: @Composable () -> Unit = {
        Text(stringResource(Res.string.license_tab_settings))
    }

    /**
     * The RowScope receiver lets this lambda fill a row-scoped content slot, such as a Material 3
     * button's, where a plain lambda type would not fit.
     */
    val retryButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.license_error_retry_button))
    }

    val bannerRetryButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.license_error_banner_retry))
    }

    /**
     * The icon has a null description because the text beside it already names the action; the 18
     * dp icon and 8 dp spacer sit to the left of the label.
     */
    val emptyRefreshButton: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(stringResource(Res.string.license_empty_refresh_button))
    }

    /**
     * Dates are offsets from the current time, so the sample modules keep the same standing on any
     * day: one started 30 days ago and ends in 365, one has no end, and one ended 180 days ago.
     * One setting has a 37-character value beside short ones.
     */
    val licenseScreenPreview: @Composable () -> Unit = {
        val now = Clock.System.now()
        val modules = listOf(
            LicenseModule("Zeiterfassung", now - 30.days, now + 365.days),
            LicenseModule("Basis-Modul", now - 90.days, null),
            LicenseModule("Online-Bon", now - 200.days, now - 180.days)
        )
        val settings = listOf(
            LicenseSetting("test_auth", "abcdefghijabcdefghijabcdefghijabcdefg", now - 2.days),
            LicenseSetting("test_token", "12345678", now),
            LicenseSetting("test_setting", "true", now)
        )
        val previewState =
            LicenseState(modules = modules, settings = settings)
        LicenseScreen(
            state = previewState,
            onRefresh = {},
            onBack = {}
        )
    }

    /**
     * Only the error is set, so every other LicenseState field keeps its default value.
     */
    val licenseScreenErrorPreview: @Composable () -> Unit = {
        val previewState =
            LicenseState(
                error = "Verbindung zum Server fehlgeschlagen"
            )
        LicenseScreen(
            state = previewState,
            onRefresh = {},
            onBack = {}
        )
    }
}
