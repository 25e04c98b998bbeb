/*
 * Holds the connection state shared by the network and USB transports and reports it to one
 * Handler. A subclass starts a connect thread, swaps it for a connected thread on success, and
 * stop() cancels both. mState is 0 after stop(), 1 while a subclass is connecting and 2 once
 * connected, and each real change posts message 1 with the new state as arg1. connectionFailed()
 * and connectionLost() post message 5 with a toast text, then call stop() to return to 0.
 */
package com.zebra.zq110.connectivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zebra.zq110.ZQ110;

import io.sentry.android.core.SentryLogcatAdapter;

public abstract class ConnectivityService {

    protected static final boolean D = ZQ110.D;

    private static final String TAG = "ConnectivityService";

    protected final Handler mHandler;

    protected int mState = 0;

    protected ConnectThread mConnectThread;

    protected ConnectedThread mConnectedThread;

    ConnectivityService(Handler handler) {
        this.mHandler = handler;
    }

    protected synchronized void setState(int state) {
        if (D) SentryLogcatAdapter.d(TAG, "setState() " + mState + " -> " + state);
        // Setting the same state again posts nothing, so a stop() made while already at 0 sends no
        // message.
        if (mState != state) {
            mState = state;

            // Give the new state to the Handler
            mHandler.obtainMessage(1, state, -1).sendToTarget();
        }
    }

    synchronized int getState() {
        return mState;
    }

    synchronized void stop() {
        if (D) SentryLogcatAdapter.d(TAG, "stop");

        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        setState(0);
    }

    void write(byte[] out) {
        ConnectedThread connectedThread;

        synchronized (this) {
            // Only the thread reference is taken under the lock, so a slow transport write does
            // not hold up stop() or connect(). Outside state 2 the data is dropped without notice.
            if (mState != 2) return;
            connectedThread = mConnectedThread;
        }

        connectedThread.write(out);
    }

    protected void connectionFailed() {
        Message message = mHandler.obtainMessage(5);

        Bundle bundle = new Bundle();
        bundle.putString("toast", "Unable to connect device");
        message.setData(bundle);

        mHandler.sendMessage(message);

        stop();
    }

    protected void connectionLost() {
        Message message = mHandler.obtainMessage(5);

        Bundle bundle = new Bundle();
        bundle.putString("toast", "Device connection was lost");
        message.setData(bundle);

        mHandler.sendMessage(message);

        stop();
    }

    protected abstract class ConnectThread extends Thread {

        abstract void cancel();

    }

    protected abstract class ConnectedThread extends Thread {

        abstract void write(byte[] buffer);

        abstract void cancel();

    }
}
