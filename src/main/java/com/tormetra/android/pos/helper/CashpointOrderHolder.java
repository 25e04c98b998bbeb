package com.tormetra.android.pos.helper;

/**
 * The user who sells at the cash point now (several users may be logged in at one till).
 */
public class CashpointOrderHolder {

    private static CashpointOrderHolder instance;

    private Long activeUserId = 0L;

    private CashpointOrderHolder() {
    }

    public static synchronized CashpointOrderHolder getInstance() {
        if (instance == null) {
            instance = new CashpointOrderHolder();
        }
        return instance;
    }

    public Long getActiveUserId() {
        return activeUserId;
    }

    public void setActiveUserId(Long activeUserId) {
        this.activeUserId = activeUserId == null ? 0L : activeUserId;
    }
}
