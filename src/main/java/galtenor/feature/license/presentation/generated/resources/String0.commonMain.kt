/*
 * Gives the license screen's Compose code typed handles for its seven strings. Each internal
 * extension property on Res.string reads a lazy property of CommonMainString0, whose first read
 * calls the matching init function and keeps the StringResource it returns, so no resource object
 * exists until the screen asks for it. Every StringResource points into the one shared
 * strings.commonMain.cvr file by byte offset and size, with a single item and an empty qualifier
 * set, so there is one text for every locale.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package galtenor.feature.license.presentation.generated.resources

import kotlin.OptIn
import org.jetbrains.compose.resources.StringResource

/**
 * Holder of the lazily built resources; Kotlin's lazy is synchronized by default, so concurrent
 * first reads still build each StringResource only once.
 */
private object CommonMainString0 {
  public val license_empty_refresh_button: StringResource by
      lazy { init_license_empty_refresh_button() }

  public val license_error_banner_retry: StringResource by
      lazy { init_license_error_banner_retry() }

  public val license_error_retry_button: StringResource by
      lazy { init_license_error_retry_button() }

  public val license_refresh_content_description: StringResource by
      lazy { init_license_refresh_content_description() }

  public val license_screen_title: StringResource by
      lazy { init_license_screen_title() }

  public val license_tab_modules: StringResource by
      lazy { init_license_tab_modules() }

  public val license_tab_settings: StringResource by
      lazy { init_license_tab_settings() }
}

/**
 * The accessor the UI reads only forwards to the holder, so renaming a string means changing this
 * property, the holder property and the init function together.
 */
internal val Res.string.license_empty_refresh_button: StringResource
  get() = CommonMainString0.license_empty_refresh_button

/**
 * The first argument is the resource id, the second the key; offset 0 and size 56 mark the byte
 * span of the cvr file read for this entry.
 */
private fun init_license_empty_refresh_button(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:license_empty_refresh_button", "license_empty_refresh_button",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.license.presentation.generated.resources/values/strings.commonMain.cvr", 0, 56),
    )
)

internal val Res.string.license_error_banner_retry: StringResource
  get() = CommonMainString0.license_error_banner_retry

/**
 * Entries lie back to back with one byte between them: the previous one ends at 0 + 56 = 56 and
 * this one starts at 57, ending at 57 + 50 = 107, so these numbers must match the cvr file byte
 * for byte.
 */
private fun init_license_error_banner_retry(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:license_error_banner_retry", "license_error_banner_retry",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.license.presentation.generated.resources/values/strings.commonMain.cvr", 57, 50),
    )
)

internal val Res.string.license_error_retry_button: StringResource
  get() = CommonMainString0.license_error_retry_button

private fun init_license_error_retry_button(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:license_error_retry_button", "license_error_retry_button",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.license.presentation.generated.resources/values/strings.commonMain.cvr", 108, 58),
    )
)

internal val Res.string.license_refresh_content_description: StringResource
  get() = CommonMainString0.license_refresh_content_description

/**
 * With 167 + 71 = 238 this is the longest span in the file, and the next entry starts at 239.
 */
private fun init_license_refresh_content_description(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:license_refresh_content_description", "license_refresh_content_description",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.license.presentation.generated.resources/values/strings.commonMain.cvr", 167, 71),
    )
)

internal val Res.string.license_screen_title: StringResource
  get() = CommonMainString0.license_screen_title

private fun init_license_screen_title(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:license_screen_title", "license_screen_title",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.license.presentation.generated.resources/values/strings.commonMain.cvr", 239, 36),
    )
)

internal val Res.string.license_tab_modules: StringResource
  get() = CommonMainString0.license_tab_modules

private fun init_license_tab_modules(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:license_tab_modules", "license_tab_modules",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.license.presentation.generated.resources/values/strings.commonMain.cvr", 276, 35),
    )
)

internal val Res.string.license_tab_settings: StringResource
  get() = CommonMainString0.license_tab_settings

/**
 * Last entry: 312 + 48 = 360 is where the span this file reads from the cvr ends.
 */
private fun init_license_tab_settings(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:license_tab_settings", "license_tab_settings",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.license.presentation.generated.resources/values/strings.commonMain.cvr", 312, 48),
    )
)
