/*
 * Robolectric tests of POSLoginActivity on a device registered with booth 11 and cash desk 3. The
 * activity is started fresh in each test and idled before the checks. The tests read the booth and
 * desk labels, the stored price category, the dialog shown when login is pressed without a
 * licence, and the second-screen button.
 */
package com.tormetra.android.pos.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The login screen of a set-up till: J12 booth and cash desk shown, J4 the licence gate, J15. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        env.registerDevice();
        env.booth(11, "Hofladen Nord", true);
        env.cashdesk(3, 1);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private POSLoginActivity start() {
        POSLoginActivity activity = Robolectric.buildActivity(POSLoginActivity.class).setup().get();
        // Runs the pending work so that labels filled in the background are set before they are
        // read.
        PosTestEnvironment.idle();
        return activity;
    }

    @Test
    public void showsBoothAndCashdeskNumber() {
        POSLoginActivity activity = start();
        assertEquals("Standort: Hofladen Nord", ((TextView) activity.findViewById(R.id.textViewBoothName)).getText().toString());
        assertEquals("Kassennummer: 3", ((TextView) activity.findViewById(R.id.textViewCashdesknumber)).getText().toString());
        // After start the preferences hold price category 3, read through env.prefs.
        assertEquals(3L, env.prefs.getPricecategoryId());
    }

    @Test
    public void theLoginButtonIsRefusedWithoutALicence() {
        POSLoginActivity activity = start();
        activity.findViewById(R.id.buttonLogin).performClick();
        PosTestEnvironment.idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Keine aktive Lizenz", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Die Wicash-Basislizenz ist derzeit nicht aktiv."));
    }

    @Test
    public void theSecondScreenButtonNeedsItsModule() {
        POSLoginActivity activity = start();
        // No module is enabled in setUp, so the button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.buttonStartSecondScreen).getVisibility());
    }
}
