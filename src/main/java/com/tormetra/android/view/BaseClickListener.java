/*
 * Click listener base that logs each click through WiActionLogger at a per-instance log level,
 * then passes the view to the subclass's onHandleClick, so logging always comes before handling.
 */
package com.tormetra.android.view;

import android.view.View;

import com.tormetra.android.log.WiActionLogger;

public abstract class BaseClickListener implements View.OnClickListener {

    private int loglevel = 4;

    public BaseClickListener() {

    }

    public BaseClickListener(int loglevel) {
        this.loglevel = loglevel;
    }

    @Override
    public void onClick(View view) {
        WiActionLogger.logBtnClick(loglevel, view, "btn_click");
        onHandleClick(view);
    }

    public abstract void onHandleClick(View view);

    public void setLoglevel(int loglevel) {
        this.loglevel = loglevel;
    }
}
