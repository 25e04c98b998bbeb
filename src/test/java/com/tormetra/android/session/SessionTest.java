/*
 * Exercises WibaseMultiSessionController over the app database of SessionTestApp, which gives each
 * test a fresh database and a fresh controller. setUp stores two persons: person 7 "anna" with a
 * chip tag and a salted password, and person 8 "bernd" with no password hash. The tests log in by
 * credentials, tag and barcode, and check the status and error code of each failed login. They end
 * sessions both by logout and by the expiry sweep, which runs from an exact alarm through
 * SessionReceiver to SessionService.
 */
package com.tormetra.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.login.model.LoginStatus;
import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.session.pojo.SessionCreationResult;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.BarcodeUtils;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.PersonMobile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** User sessions: login by password, chip tag and barcode, the login error codes, logout and the expiry sweep. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class SessionTest {

    /**
     * The chip tag, given only to person 7.
     */
    private static final String TAG = "04A2B3C4";

    private final Context context = RuntimeEnvironment.getApplication();
    private WiSQLiteOpenHelper db;
    private WibaseMultiSessionController sessions;

    @Before
    public void setUp() {
        db = SyncApp.getSqlHelper(context);
        db.insert(person(7, "anna", "geheim"));
        db.insert(person(8, "bernd", null));
        sessions = WibaseMultiSessionController.getInstance(db);
    }

    private static PersonMobile person(long id, String loginname, String password) {
        PersonMobile p = new PersonMobile();
        p.setId(id);
        p.setFirstname(loginname);
        p.setLoginname(loginname);
        // Only person 7 gets TAG, so a login by that tag finds 7 and any other tag finds nobody.
        p.setTag(id == 7 ? TAG : null);
        p.setPasswordsalt("salz" + id);
        // The hash is made with the same salt stored on the row, so "geheim" matches for anna. A
        // null password leaves no hash, which is the case behind PASSWORD_NOT_SET.
        p.setPasswordhash(password != null ? Utils.createdSaltedPassword(password, "salz" + id) : null);
        return p;
    }

    /**
     * Idles the main looper before reading, so any update posted to the active user id has been
     * applied.
     */
    private Long activeUser() {
        shadowOf(Looper.getMainLooper()).idle();
        return sessions.getActiveUserId().getValue();
    }

    @Test
    public void logsInByPasswordChipTagAndBarcode() {
        // The login name has spaces around it, and success shows they are trimmed before the
        // lookup.
        SessionCreationResult byPassword = sessions.createContextByCredentials(" anna ", "geheim");
        assertEquals(LoginStatus.SUCCESS, byPassword.getStatus());
        assertEquals(7L, byPassword.getSessionContext().getUserid());
        assertEquals(Long.valueOf(7), activeUser());
        // A new session lasts exactly the maximum session duration from SessionUtils: its end
        // minus its start equals that value.
        long duration = byPassword.getSessionContext().getSessionEnd() - byPassword.getSessionContext().getSessionStart();
        assertEquals(SessionUtils.getMaxSessionDuration(context), duration);
        assertTrue(sessions.isLoggedIn(db.select(PersonMobile.class, 7L)));

        assertEquals(7L, sessions.createContextByTag(TAG).getUserid());
        assertEquals(7L, sessions.createContextByBarcode(BarcodeUtils.createPersoncode(7)).getUserid());
        // Three contexts, one each from password, tag and barcode, all for user 7: each login adds
        // a context instead of replacing the user's earlier one.
        assertEquals(3, sessions.getActiveContexts().size());
        assertNull("an unknown chip logs nobody in", sessions.createContextByTag("FFFFFFFF"));

        SessionContext unlimited = sessions.createContext(8);
        unlimited.setSessionEnd(0L); // as createContext stores it when sessions have no longest duration
        // After saving, an end of 0 still counts as logged in, so 0 means no end rather than an
        // end long past.
        sessions.saveSessionContext(unlimited);
        assertTrue(sessions.isLoggedIn(db.select(PersonMobile.class, 8L)));
    }

    @Test
    public void eachFailedLoginNamesItsReason() {
        // Person 8 exists but has no password hash: the status is PASSWORD_NOT_SET, the code is
        // "1", and the result still names the person id.
        SessionCreationResult noPassword = sessions.createContextByCredentials("bernd", "egal");
        assertEquals(LoginStatus.PASSWORD_NOT_SET, noPassword.getStatus());
        assertEquals("1", noPassword.getErrorCode());
        assertEquals(Long.valueOf(8), noPassword.getPersonId());
        // The error codes: "2" for an unknown login name, "3" for a wrong password, "4" for an
        // empty login name.
        assertEquals("2", sessions.createContextByCredentials("carla", "geheim").getErrorCode());
        SessionCreationResult wrong = sessions.createContextByCredentials("anna", "falsch");
        assertEquals(LoginStatus.INVALID_CREDENTIALS, wrong.getStatus());
        assertEquals("3", wrong.getErrorCode());
        assertEquals("4", sessions.createContextByCredentials("", "geheim").getErrorCode());
        // None of the failed logins leaves a context or sets an active user.
        assertFalse(sessions.hasActiveContext());
        assertNull(activeUser());
    }

    @Test
    public void logoutAndTheSweepEndSessions() {
        SessionContext session = sessions.createContext(7);
        sessions.destroyContext(session);
        assertFalse(sessions.hasActiveContext());
        assertNull(activeUser());

        SessionContext expired = sessions.createContext(7);
        // An end one millisecond before now makes this context expired for the sweep. The context
        // made next for person 8 keeps its full duration.
        expired.setSessionEnd(DatetimeUtils.currentTimeMillisUTC() - 1);
        sessions.saveSessionContext(expired);
        SessionContext running = sessions.createContext(8);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Allows exact alarms in the shadow, so that scheduleExact can place one on the
        // AlarmManager.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        SessionReceiver.scheduleExact(context, 60000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // Hands the alarm's saved intent to the receiver by hand, as the alarm firing would; the
        // receiver is expected to start SessionService.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new SessionReceiver().onReceive(context, fired);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SessionService.class.getName(), service.getComponent().getClassName());

        // Runs the service's work at once on the test thread.
        Robolectric.buildIntentService(SessionService.class, service).create().handleIntent();

        // Only person 8's running session is left; the sweep deleted the expired one from the
        // table.
        List<SessionContext> left = db.select(SessionContext.class);
        assertEquals(1, left.size());
        assertEquals(running.getId(), left.get(0).getId());
        // The service reports by broadcast: SESSION_DELETED is true because one session was
        // removed, and ACTIVE_SESSIONS is 1 for the one still running.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(SessionService.ACTION_AFTER_SESSION_VALIDATION, result.getAction());
        assertTrue(result.getBooleanExtra(SessionService.SESSION_DELETED, false));
        assertEquals(1, result.getIntExtra(SessionService.ACTIVE_SESSIONS, -1));
    }
}
