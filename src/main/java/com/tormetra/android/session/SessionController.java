package com.tormetra.android.session;

import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.session.pojo.SessionCreationResult;

import java.util.List;

/**
 * A data adapter for handling the active user/s,
 * creation and termination of user sessions.
 */
public interface SessionController {

    SessionContext createContext(long id);

    SessionContext createContextByTag(String tag);

    SessionContext createContextByBarcode(String barcode);

    SessionCreationResult createContextByCredentials(String loginname, String password);

    void destroyContext(SessionContext session);

    boolean hasActiveContext();

    List<SessionContext> getInvalidSessions();

    void saveSessionContext(SessionContext sessionContext);
}
