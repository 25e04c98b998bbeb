package de.tormetra.kmp.core.presentation.util

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * A text for the screen: either given as it is, or a string resource resolved while composing.
 */
sealed interface UiText {
    data class DynamicString(val value: String) : UiText

    class Resource(val id: StringResource, vararg val args: Any) : UiText

    @Composable
    fun asString(): String = when (this) {
        is DynamicString -> value
        is Resource -> stringResource(id, *args)
    }
}
