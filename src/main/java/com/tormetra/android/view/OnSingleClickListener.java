package com.tormetra.android.view;

import android.view.View;

import com.tormetra.android.log.WiLog;

/**
 *
 * Press buttons once.
 *
 */
public abstract class OnSingleClickListener extends BaseClickListener {

    // The default minimum allowed clicking interval.
    public static final long DEFAULT_MIN_CLICK_INTERVAL = 1000;
    private static final String LOGTAG = OnSingleClickListener.class.getName();

    private long lastClickTime;
    // The minimum time interval between two accepted clicks.
    private long minClickIntervalMillis = DEFAULT_MIN_CLICK_INTERVAL;

    /**
     * The constructor, using default <code>minClickInterval</code> 1000 millis.
     */
    public OnSingleClickListener() {
    }

    /**
     * The constructor.
     *
     * @param minClickIntervalMillis The time interval required. (1000 millis=1second)
     */
    public OnSingleClickListener(long minClickIntervalMillis) {
        this.minClickIntervalMillis = minClickIntervalMillis;
    }

    public abstract void onSingleClick(View v);

    @Override
    public void onHandleClick(View v) {
        // lastClickTime starts at 0, so the first click's elapsed time equals the full current
        // time and it is accepted for any usual interval.
        long clickTime = System.currentTimeMillis();
        long elapsedTime = clickTime - lastClickTime;
        // The stamp is updated even for dropped clicks, so steady tapping keeps the block alive.
        // With 1000 ms, clicks at t, t+800 and t+1600 fire only the first.
        lastClickTime = clickTime;

        // A gap exactly equal to the interval counts as too fast and is dropped.
        if (elapsedTime <= minClickIntervalMillis) {
            WiLog.d(LOGTAG, "elapsedTime (" + elapsedTime + ") <= minClickIntervalMillis (" + minClickIntervalMillis + ")");
        } else {
            onSingleClick(v);
        }
    }

    /**
     * @return The lastClickTime.
     */
    public long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * @return The minClickIntervalMillis.
     */
    public long getMinClickIntervalMillis() {
        return minClickIntervalMillis;
    }
}
