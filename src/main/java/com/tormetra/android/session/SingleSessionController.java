/*
 * Extends the session contract to one active user: that user's session, their identity, and ending
 * the session.
 */
package com.tormetra.android.session;

import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.session.pojo.SimpleUser;

public interface SingleSessionController extends SessionController {

    void destroyActiveContext();

    SessionContext getActiveContext();

    SimpleUser getAuthenticatedUser();
}
