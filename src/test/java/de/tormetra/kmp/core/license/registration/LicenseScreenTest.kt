/*
 * Shows the licence screen of a core whose licence sync the server refuses, and checks that its
 * retry button triggers another refused sync. Progress is measured by counting log lines starting
 * with "Keine Lizenz erhalten", which KmpCoreTestStart collects from the core's logger. Every wait
 * goes through await, which keeps the main looper running while it polls.
 */
package de.tormetra.kmp.core.license.registration

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import de.tormetra.kmp.core.KmpCoreTestStart
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.wicloud.WicloudServer

@RunWith(RobolectricTestRunner::class)
class LicenseScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var wicloud: WicloudServer

    @Before
    fun start() {
        wicloud = WicloudServer.start()
        KmpCoreTestStart.start(wicloud.v2Url())
    }

    @After
    fun stop() {
        KmpCoreTestStart.stop()
        wicloud.close()
    }

    /**
     * The count covers the whole test, since the log is cleared only at start. After the click,
     * waiting for exactly 2 means the retry must add one more refusal.
     */
    private fun refusals() = KmpCoreTestStart.log.count { it.startsWith("Keine Lizenz erhalten") }

    @Test
    fun refusedLicenceShowsTheErrorAndRetries() {
        // the licence sync of the start has been refused
        KmpCoreTestStart.await { refusals() == 1 }

        compose.setContent { LicenseRoot(onBack = {}) }
        KmpCoreTestStart.await { compose.onAllNodesWithText("No license found").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lizenz").assertExists()

        compose.onNodeWithText("Erneut versuchen").performClick()
        KmpCoreTestStart.await { refusals() == 2 }
        KmpCoreTestStart.await { compose.onAllNodesWithText("No license found").fetchSemanticsNodes().isNotEmpty() }
    }
}
