/*
 * Reacts to any broadcast it is registered for by starting AutoFunctionService with an explicit
 * intent. The received intent's action and extras are not passed on.
 */
package com.tormetra.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormetra.android.log.WiLog;

public class AutoFunctionServiceBroadcastReceiver extends BroadcastReceiver {

    private static final String LOGTAG = AutoFunctionServiceBroadcastReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        WiLog.d(LOGTAG, "STARTING AUTO-FUNCTION-SERVICE");
        final Intent intent = new Intent(context, AutoFunctionService.class);
        context.startService(intent);
    }

}
