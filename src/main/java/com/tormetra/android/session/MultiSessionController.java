/*
 * Extends the session contract to several users logged in at once: one user's session, all
 * sessions and all authenticated users.
 */
package com.tormetra.android.session;

import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.session.pojo.SimpleUser;

import java.util.List;

public interface MultiSessionController extends SessionController {

    SessionContext getActiveContextByUserId(long userId);

    List<SessionContext> getActiveContexts();

    List<SimpleUser> getAuthenticatedUsers();
}
