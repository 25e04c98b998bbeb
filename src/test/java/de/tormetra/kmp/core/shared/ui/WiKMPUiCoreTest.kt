/*
 * Checks what WiKMPUiCore.init leaves behind: the client and licence manager it hands out, and the
 * unique periodic work "license_sync" it enqueues. That work's first run shows in the log, refused
 * by the server. The server starts before each test, but only the test that needs the core starts
 * it. stop() runs after every test either way.
 */
package de.tormetra.kmp.core.shared.ui

import androidx.work.WorkManager
import de.tormetra.kmp.core.KmpCoreTestStart
import de.tormetra.kmp.core.license.data.LicenseManagerImpl
import de.tormetra.mobile.wicloud.client.v2.WicloudClientV2Impl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.wicloud.WicloudServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WiKMPUiCoreTest {
    private lateinit var wicloud: WicloudServer

    @Before
    fun wicloud() {
        wicloud = WicloudServer.start()
    }

    @After
    fun stop() {
        KmpCoreTestStart.stop()
        wicloud.close()
    }

    @Test
    fun initHandsOutClientAndLicenceManagerAndRunsTheLicenceSync() {
        val app = KmpCoreTestStart.start(wicloud.v2Url())

        assertTrue(WiKMPUiCore.wicloudClient is WicloudClientV2Impl)
        // Two reads compared with assertSame expect the accessor to return one instance rather
        // than a new client per call.
        assertSame(WiKMPUiCore.wicloudClient, WiKMPUiCore.wicloudClient)
        assertTrue(WiKMPUiCore.licenseManager is LicenseManagerImpl)

        // unique periodic work; WorkManager runs it at most every 15 minutes
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("license_sync").get().single()
        // The interval is compared in whole minutes, so 900 000 ms converts to 15.
        assertEquals(15, TimeUnit.MILLISECONDS.toMinutes(work.periodicityInfo!!.repeatIntervalMillis))
        // its first run asks wicloud for the licence, which the stand-in refuses
        KmpCoreTestStart.await { "Performing license sync..." in KmpCoreTestStart.log }
        KmpCoreTestStart.await { KmpCoreTestStart.log.any { it.startsWith("Keine Lizenz erhalten") } }
    }

    @Test
    fun accessorsRefuseBeforeInit() {
        KmpCoreTestStart.stop() // the app's Application started it
        assertThrows(IllegalStateException::class.java) { WiKMPUiCore.wicloudClient }
    }
}
