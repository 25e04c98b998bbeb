package com.tormetra.android.pos.view.activities

import android.app.AlertDialog
import android.content.ComponentName
import android.view.ViewGroup
import android.widget.ListView
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tormetra.android.pos.LicenseDetailActivity
import com.tormetra.android.pos.PosTestEnvironment
import com.tormetra.android.pos.R
import com.tormetra.android.pos.repository.WicashPreferencesRepository
import com.tormetra.android.pos.view.fragments.WicashPrefereneceFragment
import com.tormetra.android.pos.view.fragments.preferences.FiscalisationDEPreferenceFragment
import com.tormetra.android.pos.wicloud.view.RegisterDeviceDialog
import com.tormetra.android.synclog.pojo.DeviceRegistration
import com.tormetra.base.pojo.Cashbook
import com.tormetra.base.pojo.Cashdesk
import com.tormetra.base.pojo.Productorder
import com.tormetra.base.pojo.Tseusing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.GregorianCalendar
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The settings screen as the login menu opens it, against the wicloud stand-in (which refuses every
 * licence) and the TSE service stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * The empty rule launches no activity itself; Robolectric builds the screens and the rule only
     * waits for and queries Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var env: PosTestEnvironment
    /**
     * These getters read env on each use, since env is lateinit and assigned only in start.
     */
    private val app get() = env.app
    private val preferences get() = env.prefs
    private val db get() = env.db()

    /** Messages of the KMP core's logger (Kermit). */
    private val log = CopyOnWriteArrayList<String>()

    @Before
    fun start() {
        // Apollo's WebSocket of an earlier test may still fail on its own threads after its client closed (a race
        // inside the library); that is not this test's failure
        Class.forName("kotlinx.coroutines.test.TestScopeKt") // its switch is internal to Kotlin callers
            .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, false)
        // A CopyOnWriteArrayList lets appends from background threads run while the test's loops
        // read the list.
        Logger.setLogWriters(object : LogWriter() {
            override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
                log += message
            }
        })
        // the Compose resources of the KMP screens, as the platform provides them at process start
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<android.content.ContentProvider>)
        env = PosTestEnvironment()
    }

    @After
    fun stop() {
        env.close()
    }

    /** Waits up to 15 s of real time until the condition holds, running the main looper and Compose meanwhile. */
    private fun await(condition: () -> Boolean) {
        // The deadline is 15 000 ms of wall-clock time, and check throws IllegalStateException
        // with the log attached.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; log: $log" }
            compose.waitForIdle()
            ShadowLooper.idleMainLooper()
            // Sleeping 20 ms each round lets work on other threads move on between idles.
            Thread.sleep(20)
        }
    }

    private fun open(): WicashPrefereneceFragment {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The cast throws if no fragment carries the tag.
        return activity.supportFragmentManager.findFragmentByTag(WicashPrefereneceFragment.FRAG_TAG) as WicashPrefereneceFragment
    }

    private fun PreferenceFragmentCompat.pref(key: String): Preference? = findPreference(key)

    private fun awaitDialog(title: String): AlertDialog {
        await {
            // The title must match exactly, and the == true treats "no dialog yet" as false.
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() == title } == true
        }
        // Returns the latest dialog, which is the matching one unless another opened since the
        // check.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun AlertDialog.message() = shadowOf(this).message.toString()

    /**
     * Counts the logged licence refusals, so tests can wait for the first one or see that a click
     * caused another.
     */
    private fun refusals() = log.count { it.startsWith("Keine Lizenz erhalten") }

    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

    /**
     * The tests below read this desk back as id 60.
     */
    private fun cashdesk() = env.cashdesk(3, 0)

    /**
     * The month is shifted because GregorianCalendar counts from 0. Noon keeps the shown day the
     * same under any time-zone offset of less than 12 hours.
     */
    private fun millis(year: Int, month: Int, day: Int) = GregorianCalendar(year, month - 1, day, 12, 0).timeInMillis

    @Test
    fun licenceEntryShowsTheRefusalAndFetchesAgainOnClick() {
        val licence = open().pref("pref_licence")!!
        // Waits for the first refusal, and the title still reads as loading.
        await { refusals() >= 1 }
        assertEquals("Lizenz: Lädt..", licence.title.toString())

        // Clicking the entry starts another fetch. The summary shows loading, the refusal dialog
        // opens and the refusal count goes up.
        val before = refusals()
        licence.performClick()
        assertEquals("Lädt..", licence.summary.toString())
        assertEquals("Lizenz nicht geladen", awaitDialog("Keine Lizenz").message())
        assertTrue(refusals() > before)
    }

    @Test
    fun licenceDetailsOpenTheLicenceScreen() {
        val settings = open()
        settings.pref("pref_licence_detail_info")!!.performClick()
        val next = shadowOf(settings.requireActivity()).nextStartedActivity
        assertEquals(ComponentName(app, LicenseDetailActivity::class.java), next.component)

        // Starts the licence screen with the same intent to check that it shows no licence.
        Robolectric.buildActivity(LicenseDetailActivity::class.java, next).setup()
        await { shown("No license found") }
        assertTrue(shown("Lizenz"))
    }

    @Test
    fun openSourceLicencesListTheShippedLibraries() {
        val settings = open()
        settings.pref("pref_oss_licences")!!.performClick()
        val next = shadowOf(settings.requireActivity()).nextStartedActivity
        assertEquals(ComponentName(app, OssLicensesMenuActivity::class.java), next.component)

        val licences = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, next).setup().get()
        // The menu's content view holds the ListView as its first child.
        val list = licences.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        val hilt = names.indexOfFirst { it.endsWith("(com.google.dagger:hilt-android)") }
        assertTrue(names.toString(), hilt >= 0)

        shadowOf(list).performItemClick(hilt)
        // Clicking the Hilt entry opens a dialog with its Apache 2.0 licence text.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().message().contains("https://www.apache.org/licenses/LICENSE-2.0"))
    }

    @Test
    fun unregisteredDeviceRegistersThroughTheDialog() {
        val settings = open()
        val status = settings.pref("pref_wicloud_status")!!
        // Waits until the status entry is enabled, so the click below is handled.
        await { status.isEnabled }
        assertTrue(status.summary.toString().startsWith("Gerät ist nicht registriert."))

        status.performClick()
        await { shown("/authorize?token=", substring = true) }
        assertNotNull(settings.childFragmentManager.fragments.singleOrNull { it is RegisterDeviceDialog })
        val link = compose.onAllNodes(hasText("/authorize?token=", true)).fetchSemanticsNodes().single()
            .config[SemanticsProperties.Text].single().text
        assertTrue(env.wicloud.authorizeDevice(link.substringAfter("token="), PosTestEnvironment.CUSTOMER, "u1"))

        awaitDialog("Das Gerät wurde erfolgreich registiert.")
        await { status.summary.toString().startsWith("Gerät ist verbunden.") }
        // Once the device is connected, the status entry is disabled and the register dialog is
        // gone.
        assertFalse(status.isEnabled)
        assertTrue(settings.childFragmentManager.fragments.none { it is RegisterDeviceDialog })
    }

    @Test
    fun wicloudStatusStaysOffWithoutWicloudSettings() {
        // Clearing the default preferences removes the wicloud settings, so the status entry stays
        // disabled.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        val status = open().pref("pref_wicloud_status")!!
        assertEquals("Wicloud in Lizenz nicht aktiviert", status.summary.toString())
        assertFalse(status.isEnabled)
    }

    @Test
    fun deviceIdsAndInstallDataAreShown() {
        db.insert(DeviceRegistration().apply { id = 1; device_id = 7; uid = "DEVUID" })
        preferences.setWicloud2DeviceID("wc2-device")
        // Each install date is read from one record. The desk's insert time gives 01.03, the
        // earlier of the two cash books (4 and 5 March) gives 04.03, and the sale gives 06.03.
        cashdesk().apply { synclogInserted = millis(2024, 3, 1); db.update(this) }
        db.insert(Cashbook().apply { id = 21; cashdesk_id = 60; starttime = millis(2024, 3, 4) })
        db.insert(Cashbook().apply { id = 22; cashdesk_id = 60; starttime = millis(2024, 3, 5) })
        db.insert(Productorder().apply { id = 31; cashdesk_id = 60; deliverydate = millis(2024, 3, 6) })

        val settings = open()
        // The key wc2-device and the Sync ID DEVUID come from the preference and the registration
        // set above.
        assertEquals("Kassenseriennummer: device-7-3\nWicloud Geräteschlüssel: wc2-device\nSync ID: DEVUID",
            settings.pref("pref_device_ids")!!.summary.toString())
        assertEquals("Installiert: 01.03.2024\nErstes Kassenbuch: 04.03.2024\nErster Verkauf: 06.03.2024",
            settings.pref("pref_register_cashdesk_general")!!.summary.toString())
    }

    @Test
    fun cashdeskIsRegisteredAtWicloudByHand() {
        env.registerAtWicloud()
        cashdesk()
        val entry = open().pref("pref_register_cashdesk")!!
        assertTrue(entry.isEnabled)
        assertEquals("nicht angemeldet", entry.summary.toString())

        // The entry disables itself once the desk is reported, and the desk's state becomes 1.
        entry.performClick()
        await { !entry.isEnabled }
        assertEquals("An wicloud gemeldet", entry.summary.toString())
        assertEquals(1, db.select(Cashdesk::class.java, 60L).reportToWicloudState)
    }

    @Test
    fun cashdeskRegistrationShowsWicloudsRefusal() {
        // A customer tag without a device registration makes wicloud refuse, which leaves the
        // state at −1 and the entry enabled.
        preferences.setCustomerTag(PosTestEnvironment.CUSTOMER)
        cashdesk()
        val entry = open().pref("pref_register_cashdesk")!!
        entry.performClick()

        val dialog = awaitDialog("Fehler bei Kassenanmeldung.")
        assertTrue(dialog.message(), dialog.message().contains("nicht registriert"))
        assertTrue(entry.isEnabled)
        assertEquals(-1, db.select(Cashdesk::class.java, 60L).reportToWicloudState)
        // Reopening the settings shows the stored failure in the summary.
        assertTrue(open().pref("pref_register_cashdesk")!!.summary.toString().startsWith("Fehler bei Anmeldung | Fehler: "))
    }

    @Test
    fun cashdeskRegistrationWithoutCustomerTagIsATechnicalError() {
        // Without a customer tag the registration fails as a technical error rather than a
        // refusal.
        cashdesk()
        open().pref("pref_register_cashdesk")!!.performClick()
        assertTrue(awaitDialog("Fehler bei Kassenanmeldung.").message().startsWith("Es ist ein technischer Fehler aufgetreten."))
    }

    @Test
    fun tseUsageIsSentToWicloud() {
        env.registerAtWicloud()
        preferences.setUseTse(true)
        cashdesk()
        // An earlier TSE usage, 41, is stored still open.
        db.insert(Tseusing().apply {
            id = 41; cashdesk_id = 60; serial = "TSE-41"; type = "sd_card"; starttime = "2024-03-01T08:00:00Z"
            cashdeskserial = "device-7-3"; cashdeskversion = "1.0"; bsiCertificationId = "BSI-K-TR-0000-2024"
        })

        open().pref("pref_send_tse_usage")!!.performClick()
        val dialog = awaitDialog("Ergebnisübersicht")
        // the pinged TSE is in use from now on, the one before it no longer
        val using = db.select(Tseusing::class.java, "endtimeraw IS NULL", arrayOf<String>()).single()
        assertEquals(PosTestEnvironment.TSE_SERIAL, using.serial)
        assertTrue(dialog.message(), dialog.message().contains("Key = true → IDs = [${using.id}]"))
        assertTrue(using.isSendToWicloud)
        // The earlier usage 41 has been closed with an end time.
        assertNotNull(db.select(Tseusing::class.java, 41L).endtimeraw)
        assertEquals(PosTestEnvironment.TSE_SERIAL, env.wicloud.tseUsings().single()["tss"])
    }

    @Test
    fun fiscalSectionsFollowTheTseAndScuSettings() {
        preferences.setUseTse(true)
        var settings = open()
        // With the TSE on, only the German fiscal section is shown.
        assertNull(settings.pref("pref_fisc_at"))
        assertNotNull(settings.pref("pref_fisc_de"))
        settings.pref("pref_fisc_de_settings")!!.performClick()
        PosTestEnvironment.idle()
        val de = settings.parentFragmentManager.findFragmentById(R.id.settings_container)
        assertTrue(de is FiscalisationDEPreferenceFragment)
        assertEquals("Ja", (de as FiscalisationDEPreferenceFragment).findPreference<Preference>("pref_fisc_de_tse_used")!!.summary)

        // With the TSE off and SCU on, the German section and the TSE usage entry go away and the
        // Austrian section appears.
        preferences.setUseTse(false)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(WicashPreferencesRepository.PREF_USE_SCU, true).commit()
        settings = open()
        assertNull(settings.pref("pref_fisc_de"))
        assertNull(settings.pref("pref_send_tse_usage"))
        assertNotNull(settings.pref("pref_fisc_at"))
    }
}
