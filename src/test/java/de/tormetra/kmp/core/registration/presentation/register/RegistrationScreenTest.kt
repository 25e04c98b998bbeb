/*
 * Runs the device registration screen against a WicloudServer. It checks the authorisation link
 * and token shown, the move on once the server authorises the device, and the error texts when the
 * server is unreachable. A server is created with each test instance, but each test starts the
 * core itself. The first test needs a customer in the server state before the start. The second
 * points the core at a closed server.
 */
package de.tormetra.kmp.core.registration.presentation.register

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.semantics.SemanticsProperties
import de.tormetra.kmp.core.KmpCoreTestStart
import de.tormetra.kmp.core.shared.WiKMPCore
import de.tormetra.mobile.wicloud.client.v2.models.auth.AuthenticateDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.mapping.AuthenticationDeviceStatus
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import stub.wicloud.WicloudServer

@RunWith(RobolectricTestRunner::class)
class RegistrationScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val wicloud = WicloudServer.start()

    @After
    fun stop() {
        KmpCoreTestStart.stop()
        wicloud.close()
    }

    /**
     * Queries all matching nodes rather than one, so absence or several matches give false or true
     * instead of an exception. With substring true the text need only occur within a node's text.
     */
    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsTokenAndLinkAndMovesOnOnceAuthorised() {
        wicloud.state().addCustomer("c1", "Testkunde", "DE")
        KmpCoreTestStart.start(wicloud.v2Url())
        var registered = 0
        var validLicence = 0
        compose.setContent { RegistrationRoot(onRegisterSuccess = { registered++ }, onValidLicence = { validLicence++ }) }

        KmpCoreTestStart.await { shown("/authorize?token=", substring = true) }
        // single() demands exactly one node carrying the link, and its single Text entry is the
        // whole link. The token is what follows "token=", e.g. ".../authorize?token=abc" gives
        // "abc", which must also show as a node of its own.
        val link = compose.onAllNodes(hasText("/authorize?token=", substring = true)).fetchSemanticsNodes().single()
            .config[SemanticsProperties.Text].single().text
        val token = link.substringAfter("token=")
        compose.onNodeWithText(token).assertExists()
        compose.onNodeWithContentDescription("QR Code").assertExists()
        assertEquals(0, registered)

        assertTrue(wicloud.authorizeDevice(token, "c1", "u1"))
        // waitForIdle inside the loop lets recomposition and the success callback run before
        // registered is read.
        KmpCoreTestStart.await { compose.waitForIdle(); registered == 1 }
        compose.onNodeWithText("Status: AUTHORIZED").assertExists()
        // from now on the device signs its requests with the registered key: its session is the customer's
        assertEquals("c1", runBlocking { WiKMPCore.registrationManager.getDeviceSession() }.customerId)

        // moving on needs a licence, and the stand-in refuses it
        compose.onNodeWithText("Weiter").performScrollTo().performClick()
        KmpCoreTestStart.await { shown("Keine gültige Lizenz für dieses Gerät.") }
        assertEquals(0, validLicence)
    }

    @Test
    fun connectionErrorsShowTheirTextAndTheRetryButton() {
        // Starting a server and closing it at once leaves a URL where nothing listens, so every
        // request of the core fails.
        val down = WicloudServer.start().also { it.close() }.v2Url()
        KmpCoreTestStart.start(down)
        val viewModel = KoinPlatform.getKoin().get<RegistrationViewModel>()
        compose.setContent { RegistrationRoot(viewModel = viewModel, onRegisterSuccess = {}, onValidLicence = {}) }

        // the server is down: whichever way the connection fails, an error and the retry button show
        KmpCoreTestStart.await { shown("Erneut versuchen") }

        // Feeding responses straight to the view model checks the mapping from error message to
        // screen text, whatever failure the real connection produced. A refused connection and a
        // read timeout each map to their own text.
        viewModel.collectFlowEvent(AuthenticateDeviceResponse(AuthenticationDeviceStatus.UNKNOWN, error = WicloudError(true, "Failed to connect to /127.0.0.1:1")))
        KmpCoreTestStart.await { shown("Der Server ist nicht erreichbar. Bitte später erneut versuchen.") }

        viewModel.collectFlowEvent(AuthenticateDeviceResponse(AuthenticationDeviceStatus.UNKNOWN, error = WicloudError(true, "Read timeout")))
        KmpCoreTestStart.await { shown("Zeitüberschreitung bei der Verbindung. Bitte erneut versuchen.") }
    }
}
