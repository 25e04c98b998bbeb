/*
 * Forwards to Compose Foundation's system dark-theme check under the same name.
 */
package de.tormetra.mitarbeiterappkmp.theme

import androidx.compose.runtime.Composable

@Composable
fun isSystemInDarkTheme(): Boolean =
    androidx.compose.foundation.isSystemInDarkTheme()
