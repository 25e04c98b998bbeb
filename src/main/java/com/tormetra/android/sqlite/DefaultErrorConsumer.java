/*
 * Logs database helper errors at error level under this class's name, turning a null message into
 * an empty string and attaching the throwable only when present.
 */
package com.tormetra.android.sqlite;

import com.tormetra.android.log.WiLog;

public class DefaultErrorConsumer implements WiSQLiteOpenHelperErrorConsumer{
    @Override
    public void onError(WiSQLiteOpenHelper wiSQLiteOpenHelper, String msg, Throwable ex) {
        String message = (msg != null) ? msg : "";
        String tag = getClass().getName();
        if(ex != null){
            WiLog.e(tag, message, ex);
        }else{
            WiLog.e(tag, message);
        }
    }
}
