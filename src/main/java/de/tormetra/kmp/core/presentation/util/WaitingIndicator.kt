/*
 * Shows a centered label followed by dots that cycle from none to three, as a waiting indicator.
 * An infinite transition moves a float from 0 to 4 every two seconds, and its integer part sets
 * the dot count. The dots are padded to three characters in a monospace, fixed-width text, so the
 * row keeps one width as they change.
 */
package de.tormetra.kmp.core.presentation.util

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

@Composable
fun WaitingIndicator(text: String){
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        val instVal = rememberInfiniteTransition()
        // Truncating and then clamping maps 0 to 0.99 to no dots and 3.x to three dots; the clamp
        // catches a value of exactly 4.0 just before the restart.
        val phase:Int = instVal.animateFloat(
            initialValue=0f,
            targetValue = 4f,
            animationSpec = infiniteRepeatable(
                animation=tween(durationMillis = 2000),
                repeatMode = RepeatMode.Restart,
            )
        ).value.toInt().coerceIn(0,3)
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text(text,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge)
            // Padding to three characters turns one dot into a dot and two spaces.
            Text(".".repeat(phase).padEnd(3, ' '),
                modifier = Modifier.width(40.dp),
                fontFamily = FontFamily.Monospace,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge)
        }
    }
}
