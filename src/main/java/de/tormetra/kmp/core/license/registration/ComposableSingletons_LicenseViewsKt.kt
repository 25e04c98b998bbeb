/*
 * Holds the text content of the "Sensibel" badge as a single lambda, reused across recompositions.
 */
package de.tormetra.kmp.core.license.registration

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Label content of the "Sensibel" badge. */
internal object ComposableSingletons_LicenseViewsKt {
    /**
     * The onPrimaryContainer text colour suits a primaryContainer background.
     */
    val sensibleLabel: @Composable () -> Unit = {
        Text(
            "Sensibel",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
