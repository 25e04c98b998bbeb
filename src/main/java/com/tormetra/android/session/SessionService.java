/*
 * Foreground job that removes expired user sessions and reports the outcome. It asks the
 * multi-session controller for expired sessions and deletes each one. It then broadcasts
 * ACTION_AFTER_SESSION_VALIDATION with a deleted flag and the number of sessions still stored.
 * SessionReceiver starts it on each alarm.
 */
package com.tormetra.android.session;

import android.content.Intent;

import com.tormetra.android.service.NotificationIntentService;
import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;

import java.util.List;

public class SessionService extends NotificationIntentService {

    public final static String ACTION_AFTER_SESSION_VALIDATION = "afterSessionValidation";
    public final static String SESSION_DELETED = "sessionDeleted";
    public final static String ACTIVE_SESSIONS = "activeSessions";


    public SessionService() {
        super(SessionService.class.getSimpleName());
    }

    @Override
    protected String getNotificationChannelName() {
        return SessionService.class.getSimpleName() + "Channel";
    }

    @Override
    protected String getNotificationContentTitle() {
        return "SessionService";
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The controller is a process-wide singleton, so the helper passed here matters only when
        // the first instance is created.
        final WibaseMultiSessionController sessionController = WibaseMultiSessionController.getInstance(getSqlHelper());
        Intent resultIntent = new Intent();
        resultIntent.setAction(ACTION_AFTER_SESSION_VALIDATION);
        List<SessionContext> sessionContexts = sessionController.getInvalidSessions();
        if(sessionContexts != null && !sessionContexts.isEmpty()) {
            for(SessionContext sessionContext : sessionContexts) {
                sessionController.destroyContext(sessionContext);
            }
            // The flag is put only when something was removed, so receivers must treat a missing
            // extra as false.
            resultIntent.putExtra(SESSION_DELETED, true);
        }
        // The count is taken after deletion; for example, 3 stored sessions with 1 expired
        // broadcast 2.
        resultIntent.putExtra(ACTIVE_SESSIONS, sessionController.getActiveContexts().size());
        sendBroadcast(resultIntent);
    }

    private WiSQLiteOpenHelper getSqlHelper() {
        return SyncApp.getSqlHelper(this);
    }

    @Override
    protected int getNotificationId() {
        return 1;
    }
}
