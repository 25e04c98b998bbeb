package com.tormetra.android.session.pojo;

import com.tormetra.android.common.pojo.IdentityBase;
import com.tormetra.android.common.util.DatetimeUtils;

/**
 * A user's session (table sessioncontext). sessionEnd 0 means the session does not end (type 3);
 * timed sessions are type 1.
 */
public class SessionContext extends IdentityBase {

    private long userid;
    private long sessionStart;
    private long sessionEnd;
    private long sessionType;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    public long getSessionEnd() {
        return sessionEnd;
    }

    public void setSessionEnd(long sessionEnd) {
        this.sessionEnd = sessionEnd;
    }

    public long getSessionType() {
        return sessionType;
    }

    public void setSessionType(long sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Computed, not stored: a timed session whose end lies in the past.
     */
    public boolean isExpired() {
        return sessionEnd > 0 && sessionEnd < DatetimeUtils.currentTimeMillisUTC();
    }
}
