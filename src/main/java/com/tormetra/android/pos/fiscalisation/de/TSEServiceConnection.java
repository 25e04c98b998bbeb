package com.tormetra.android.pos.fiscalisation.de;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tormetra.android.log.WiLog;
import com.tormetra.base.poji.tse.ITSE;

import java.util.ArrayDeque;
import java.util.Deque;

import java9.util.concurrent.CompletableFuture;

/**
 * Connection to the TSE service, the app that drives the German fiscal signature unit (TSE). It is
 * bound on first use and spoken to with messages: MSG_PING asks for the TSE's data (serial, public
 * key, certificate, ...), the answer MSG_PING carries them, MSG_ERROR carries "error".
 */
public class TSEServiceConnection implements ServiceConnection {

    private static final String LOGTAG = TSEServiceConnection.class.getName();

    public static final String TSE_SERVICE_PACKAGE = "com.tormetra.tse";
    public static final String ACTION_BIND = "com.tormetra.tse.action.BIND";
    public static final int MSG_PING = 1;
    public static final int MSG_ERROR = -1;

    private final Context context;
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this::onReply));
    private final Deque<CompletableFuture<ITSE>> pendingPings = new ArrayDeque<>();
    private Messenger service;
    private boolean binding;

    public TSEServiceConnection(Context context) {
        this.context = context;
    }

    /**
     * Completes with the TSE when the service answers, or exceptionally when it cannot be reached
     * or reports an error.
     */
    public synchronized CompletableFuture<ITSE> ping() {
        CompletableFuture<ITSE> future = new CompletableFuture<>();
        pendingPings.add(future);
        if (service != null) {
            send(MSG_PING);
        } else if (!binding) {
            binding = context.bindService(new Intent(ACTION_BIND).setPackage(TSE_SERVICE_PACKAGE), this, Context.BIND_AUTO_CREATE);
            if (!binding) {
                failPending(new IllegalStateException("TSE-Dienst nicht gefunden"));
            }
        }
        return future;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        WiLog.d(LOGTAG, "connected to " + name);
        service = new Messenger(binder);
        binding = false;
        for (int i = 0; i < pendingPings.size(); i++) {
            send(MSG_PING);
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        WiLog.w(LOGTAG, "disconnected from " + name);
        service = null;
        failPending(new IllegalStateException("Verbindung zum TSE-Dienst getrennt"));
    }

    private void send(int what) {
        Message message = Message.obtain(null, what);
        message.replyTo = replyTo;
        try {
            service.send(message);
        } catch (RemoteException e) {
            failPending(e);
        }
    }

    private synchronized boolean onReply(Message message) {
        CompletableFuture<ITSE> future = pendingPings.poll();
        if (future != null) {
            if (message.what == MSG_PING) {
                future.complete(new RemoteTSE(this, message.getData()));
            } else {
                future.completeExceptionally(new IllegalStateException(message.getData().getString("error", "TSE-Fehler")));
            }
        }
        return true;
    }

    private void failPending(Throwable error) {
        CompletableFuture<ITSE> future;
        while ((future = pendingPings.poll()) != null) {
            future.completeExceptionally(error);
        }
    }
}
