/*
 * Shows the registration flow. RegistrationRoot collects the ViewModel's state with lifecycle
 * awareness, passes it to RegistrationScreen and routes the screen's callbacks back into the
 * ViewModel. RegistrationScreen holds no state of its own and picks what to show only from the
 * isLoading, isRegistered and showRetryButton flags. Navigation away happens only through the
 * effect keyed on isRegistered.
 */
package de.tormetra.kmp.core.registration.presentation.register

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.tormetra.kmp.core.registration.presentation.register.composables.RetryButton
import de.tormetra.kmp.core.registration.presentation.register.composables.TokenCard
import org.koin.compose.viewmodel.koinViewModel

/**
 * The onRegisterSuccess given here is the navigation callback run by the effect; the screen's own
 * onRegisterSuccess is instead bound to viewModel.checkLicence, which receives onValidLicence.
 */
@Composable
fun RegistrationRoot(
    viewModel: RegistrationViewModel = koinViewModel(),
    onRegisterSuccess: () -> Unit,
    onValidLicence: () -> Unit
) {

    // Collecting state from the ViewModel
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Building Screen with State and Events passed
    RegistrationScreen(
        state = state,
        onRegisterSuccess = { viewModel.checkLicence(onValidLicence) },
        onRetryClicked = { viewModel.startRegistrationCheck() }
    )

    // Navigating on success
    LaunchedEffect(key1 = state.isRegistered) {
        // The effect restarts whenever isRegistered changes, so this check keeps the first
        // composition with false, or a change back to false, from navigating.
        if (state.isRegistered) {
            onRegisterSuccess()
        }
    }


}


@Composable
fun RegistrationScreen(
    state: RegistrationState,
    onRegisterSuccess: () -> Unit,
    onRetryClicked: () -> Unit
) {
    // The column scrolls vertically so the centered content stays reachable on short screens.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {}
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Waiting: no registration, no load started and no error
            AnimatedVisibility(visible = (!state.isRegistered && !state.isLoading && !state.showRetryButton)) {
            }

            Spacer(Modifier.size(24.dp))

            // TokenCard: no load running
            AnimatedVisibility(visible = !state.isLoading) {
                // The card hides only during loading, so it can show together with the retry
                // button; for example, isLoading false and showRetryButton true shows both.
                TokenCard(
                    state = state,
                    token = state.token,
                    tokenLink = state.tokenLink,
                    onRegisterSuccess = onRegisterSuccess
                )
            }

            // RetryButton: retry required
            AnimatedVisibility(visible = state.showRetryButton) {
                // In RegistrationRoot, this callback is wired to viewModel.startRegistrationCheck.
                RetryButton(onRetryClicked)
            }

            // Loading: registration running, no retry required
            AnimatedVisibility(visible = (state.isLoading && !state.showRetryButton)) {
            }
        }
    }
}
