package de.tormetra.kmp.core.registration.presentation.register.composables

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Starts the registration check again after an error.
 */
@Composable
fun RetryButton(onRetryClicked: () -> Unit) {
    Button(onClick = onRetryClicked) {
        Text("Erneut versuchen")
    }
}
