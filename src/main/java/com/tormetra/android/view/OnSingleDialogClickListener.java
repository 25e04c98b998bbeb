/*
 * Dialog button listener that logs every press, then forwards it to onSingleDialogClick only if
 * more than minClickIntervalMillis has passed since the previous press, dropping quicker repeats.
 * The last press time is per-instance state, so one listener shared by several buttons debounces
 * all of them together.
 */
package com.tormetra.android.view;

import android.content.DialogInterface;

import com.tormetra.android.log.WiActionLogger;
import com.tormetra.android.log.WiLog;

public abstract class OnSingleDialogClickListener implements DialogInterface.OnClickListener {

    // The default minimum allowed clicking interval.
    public static final long DEFAULT_MIN_CLICK_INTERVAL = 1000;
    private static final String LOGTAG = OnSingleClickListener.class.getName();

    private long lastClickTime;
    // The minimum time interval between two accepted clicks.
    private long minClickIntervalMillis = DEFAULT_MIN_CLICK_INTERVAL;

    /**
     * The constructor, using default <code>minClickInterval</code> 1000 millis.
     */
    public OnSingleDialogClickListener() {
    }

    /**
     * The constructor.
     *
     * @param minClickIntervalMillis The time interval required. (1000 millis=1second)
     */
    public OnSingleDialogClickListener(long minClickIntervalMillis) {
        this.minClickIntervalMillis = minClickIntervalMillis;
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

    @Override
    public void onClick(DialogInterface dialog, int paramInt) {
        // Logged before the interval check, so dropped presses are recorded too.
        WiActionLogger.logDialogBtnClick(4, paramInt, "btn_click");
        long clickTime = System.currentTimeMillis();
        long elapsedTime = clickTime - lastClickTime;
        // The timestamp is updated even for rejected presses, so a burst keeps being dropped: with
        // 1000 ms, presses at 4200 and 5000 keep the gate shut until after 6000.
        lastClickTime = clickTime;

        if (elapsedTime <= minClickIntervalMillis) {
            WiLog.d(LOGTAG, "elapsedTime (" + elapsedTime + ") <= minClickIntervalMillis (" + minClickIntervalMillis + ")");
        } else {
            onSingleDialogClick(dialog, paramInt);
        }
    }

    public abstract void onSingleDialogClick(DialogInterface dialog, int paramInt);
}
