/*
 * Gives the registration screens' Compose code typed handles for fourteen strings: a code
 * instruction title, five error messages and the texts and title of two instruction steps. Each
 * internal extension property on Res.string forwards to a lazy property of CommonMainString0,
 * which on first read calls its init function and keeps the resulting StringResource. Each
 * resource has one item with an empty qualifier set, so no locale chooses between variants, and
 * all items point into the same strings.commonMain.cvr file by byte offset and size. The spans
 * follow one another in key order, each starting one byte after the previous one ends.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package galtenor.feature.registration.presentation.generated.resources

import kotlin.OptIn
import org.jetbrains.compose.resources.StringResource

/**
 * Lazy holder: nothing is built until a screen reads a string, and lazy's default synchronized
 * mode builds each one only once, even under concurrent first reads.
 */
private object CommonMainString0 {
  public val code_instruction_title: StringResource by
      lazy { init_code_instruction_title() }

  public val error_authentication_failed: StringResource by
      lazy { init_error_authentication_failed() }

  public val error_generic: StringResource by
      lazy { init_error_generic() }

  public val error_no_internet: StringResource by
      lazy { init_error_no_internet() }

  public val error_server_unavailable: StringResource by
      lazy { init_error_server_unavailable() }

  public val error_timeout: StringResource by
      lazy { init_error_timeout() }

  public val instruction_step_1_text_1: StringResource by
      lazy { init_instruction_step_1_text_1() }

  public val instruction_step_1_text_2: StringResource by
      lazy { init_instruction_step_1_text_2() }

  public val instruction_step_1_text_3: StringResource by
      lazy { init_instruction_step_1_text_3() }

  public val instruction_step_1_text_4: StringResource by
      lazy { init_instruction_step_1_text_4() }

  public val instruction_step_2_text_1: StringResource by
      lazy { init_instruction_step_2_text_1() }

  public val instruction_step_2_text_2: StringResource by
      lazy { init_instruction_step_2_text_2() }

  public val instruction_step_2_text_3: StringResource by
      lazy { init_instruction_step_2_text_3() }

  public val instruction_step_2_title: StringResource by
      lazy { init_instruction_step_2_title() }
}

/**
 * Plain forwarding accessor; the holder property, this property and the init function share one
 * name and have to change together.
 */
internal val Res.string.code_instruction_title: StringResource
  get() = CommonMainString0.code_instruction_title

/**
 * The id is the key with a "string:" prefix; the item reads bytes 0 to 53 (offset 0, size 54) of
 * the cvr file.
 */
private fun init_code_instruction_title(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:code_instruction_title", "code_instruction_title",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 0, 54),
    )
)

internal val Res.string.error_authentication_failed: StringResource
  get() = CommonMainString0.error_authentication_failed

/**
 * Starts at 55, one past the previous end of 0 + 54 = 54, and with size 115 ends at 169; the next
 * entry starts at 171.
 */
private fun init_error_authentication_failed(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:error_authentication_failed", "error_authentication_failed",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 55, 115),
    )
)

internal val Res.string.error_generic: StringResource
  get() = CommonMainString0.error_generic

/**
 * Offset 171 with size 77 covers bytes 171 to 247; the entries keep alphabetical key order, so
 * error_generic comes between the authentication and connection errors.
 */
private fun init_error_generic(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:error_generic", "error_generic",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 171, 77),
    )
)

internal val Res.string.error_no_internet: StringResource
  get() = CommonMainString0.error_no_internet

private fun init_error_no_internet(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:error_no_internet", "error_no_internet",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 249, 97),
    )
)

internal val Res.string.error_server_unavailable: StringResource
  get() = CommonMainString0.error_server_unavailable

/**
 * At 120 bytes the server-unavailable entry is the longest error text: 347 + 120 = 467, and the
 * timeout entry follows at 468.
 */
private fun init_error_server_unavailable(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:error_server_unavailable", "error_server_unavailable",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 347, 120),
    )
)

internal val Res.string.error_timeout: StringResource
  get() = CommonMainString0.error_timeout

private fun init_error_timeout(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:error_timeout", "error_timeout",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 468, 105),
    )
)

internal val Res.string.instruction_step_1_text_1: StringResource
  get() = CommonMainString0.instruction_step_1_text_1

/**
 * The first instruction step's four texts take four consecutive spans, 574 + 125 = 699, 700 + 73 =
 * 773, 774 + 137 = 911 and 912 + 85 = 997, each key with its own StringResource.
 */
private fun init_instruction_step_1_text_1(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:instruction_step_1_text_1", "instruction_step_1_text_1",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 574, 125),
    )
)

internal val Res.string.instruction_step_1_text_2: StringResource
  get() = CommonMainString0.instruction_step_1_text_2

private fun init_instruction_step_1_text_2(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:instruction_step_1_text_2", "instruction_step_1_text_2",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 700, 73),
    )
)

internal val Res.string.instruction_step_1_text_3: StringResource
  get() = CommonMainString0.instruction_step_1_text_3

private fun init_instruction_step_1_text_3(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:instruction_step_1_text_3", "instruction_step_1_text_3",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 774, 137),
    )
)

internal val Res.string.instruction_step_1_text_4: StringResource
  get() = CommonMainString0.instruction_step_1_text_4

/**
 * A changed length of any text moves every later offset, so these numbers must match the cvr file
 * byte for byte.
 */
private fun init_instruction_step_1_text_4(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:instruction_step_1_text_4", "instruction_step_1_text_4",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 912, 85),
    )
)

internal val Res.string.instruction_step_2_text_1: StringResource
  get() = CommonMainString0.instruction_step_2_text_1

/**
 * The second step has three texts and a title; its first text spans 998 + 117 = 1115.
 */
private fun init_instruction_step_2_text_1(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:instruction_step_2_text_1", "instruction_step_2_text_1",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 998, 117),
    )
)

internal val Res.string.instruction_step_2_text_2: StringResource
  get() = CommonMainString0.instruction_step_2_text_2

private fun init_instruction_step_2_text_2(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:instruction_step_2_text_2", "instruction_step_2_text_2",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 1116, 101),
    )
)

internal val Res.string.instruction_step_2_text_3: StringResource
  get() = CommonMainString0.instruction_step_2_text_3

private fun init_instruction_step_2_text_3(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:instruction_step_2_text_3", "instruction_step_2_text_3",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 1218, 101),
    )
)

internal val Res.string.instruction_step_2_title: StringResource
  get() = CommonMainString0.instruction_step_2_title

/**
 * Last entry: 1320 + 68 = 1388 marks the end of the range this file reads from the cvr.
 */
private fun init_instruction_step_2_title(): StringResource = org.jetbrains.compose.resources.StringResource(
  "string:instruction_step_2_title", "instruction_step_2_title",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/galtenor.feature.registration.presentation.generated.resources/values/strings.commonMain.cvr", 1320, 68),
    )
)
