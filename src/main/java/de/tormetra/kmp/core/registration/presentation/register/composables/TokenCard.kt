/*
 * Lays out the main block of the registration screen: one card with the token details and status,
 * then the instruction cards, then the continue button. Every shown value is read from the given
 * RegistrationState, token and tokenLink, and the composable keeps no state of its own. The only
 * action it triggers is onRegisterSuccess when the button is pressed.
 */
package de.tormetra.kmp.core.registration.presentation.register.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.tormetra.kmp.core.presentation.util.UiText
import de.tormetra.kmp.core.registration.presentation.register.RegistrationState

/**
 * The code the user confirms in the browser, the link to do so (also as QR code), the state of the
 * registration and its errors, the instructions, and the button that checks the licence and moves on.
 */
@Composable
fun TokenCard(
    state: RegistrationState,
    token: UiText,
    tokenLink: String?,
    onRegisterSuccess: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Visibility follows the state's isTokenEmpty flag, not the token itself. A token
                // whose text is non-empty stays hidden while the flag says empty.
                if (!state.isTokenEmpty) {
                    Text("Code", style = MaterialTheme.typography.labelMedium)
                    Text(token.asString(), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                }
                // A null link hides both the QR code and the link text. There is no partial
                // display.
                if (tokenLink != null) {
                    QrCodeView(content = tokenLink)
                    Text(tokenLink, style = MaterialTheme.typography.bodySmall)
                }
                // Status and device ID are always shown, even before the subscription has
                // delivered anything.
                Text("Status: " + state.state.asString(), style = MaterialTheme.typography.bodyMedium)
                Text("Geräte-ID: " + state.deviceId.asString(), style = MaterialTheme.typography.bodySmall)
                // The error line only appears when errorMessage is non-null. It can show together
                // with the licence warning below.
                state.errorMessage?.let {
                    Text(it.asString(), color = MaterialTheme.colorScheme.error)
                }
                // The licence warning depends only on isLicenceValid and is independent of the
                // registration status.
                if (!state.isLicenceValid) {
                    Text("Keine gültige Lizenz für dieses Gerät.", color = MaterialTheme.colorScheme.error)
                }
            }
        }
        InstructionCards()
        // The button is always enabled, whatever the status or licence state. Any check has to
        // happen in onRegisterSuccess.
        Button(onClick = onRegisterSuccess) {
            Text("Weiter")
        }
    }
}
