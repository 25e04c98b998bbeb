// Stand-in for the ZQ110 SDK internals (com.zebra.zq110.service.PrinterHandler): receives the
// connectivity layer's messages and hands each on to the application's handler.
package com.zebra.zq110.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PrinterHandler extends Handler {

    private final Handler applicationHandler;

    PrinterHandler(Looper looper, Handler applicationHandler) {
        super(looper);
        this.applicationHandler = applicationHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (applicationHandler != null) {
            Message out = applicationHandler.obtainMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
            out.setData(msg.getData());
            applicationHandler.sendMessage(out);
        }
    }
}
