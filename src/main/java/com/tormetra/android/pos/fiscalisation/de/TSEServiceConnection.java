package com.tormetra.android.pos.fiscalisation.de;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.base.poji.tse.ITSE;

import java.util.ArrayDeque;
import java.util.Deque;

import java9.util.concurrent.CompletableFuture;

/**
 * Connection to the TSE service, the app that drives the German fiscal signature unit (TSE). It is
 * bound on first use and spoken to with messages, answered in the order they were sent: MSG_PING
 * asks for the TSE's data (serial, public key, certificate, ...); MSG_START_TRANSACTION and
 * MSG_FINISH_TRANSACTION (clientId, processType, processData, for the finish also
 * transactionNumber) are answered with the signed log entry (transactionNumber, signatureCounter,
 * logTime, signature, serialNumber). An answer MSG_ERROR carries "error".
 */
public class TSEServiceConnection implements ServiceConnection {

    private static final String LOGTAG = TSEServiceConnection.class.getName();

    public static final String TSE_SERVICE_PACKAGE = "com.tormetra.tse";
    public static final String ACTION_BIND = "com.tormetra.tse.action.BIND";
    public static final int MSG_PING = 1;
    public static final int MSG_START_TRANSACTION = 2;
    public static final int MSG_FINISH_TRANSACTION = 3;
    public static final int MSG_ERROR = -1;

    private final Context context;
    private final CashdeskRepository cashdeskRepository;
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this::onReply));
    /** Requests not yet answered, in the order they were (or will be) sent. */
    private final Deque<Pending> pending = new ArrayDeque<>();
    private Messenger service;
    private boolean binding;

    public TSEServiceConnection(Context context) {
        this.context = context;
        this.cashdeskRepository = new CashdeskRepository(context, new WicashPreferencesRepository(context));
    }

    private static final class Pending {
        final int what;
        final Bundle data;
        final CompletableFuture<Bundle> answer = new CompletableFuture<>();

        Pending(int what, Bundle data) {
            this.what = what;
            this.data = data;
        }
    }

    /**
     * Completes with the TSE when the service answers, recorded as in use by this cash desk
     * (CashdeskRepository.recordTseUsing), or exceptionally when it cannot be reached or reports
     * an error.
     */
    public CompletableFuture<ITSE> ping() {
        return request(MSG_PING, new Bundle()).thenApply(data -> {
            ITSE tse = new RemoteTSE(this, data);
            cashdeskRepository.recordTseUsing(tse);
            return tse;
        });
    }

    /**
     * Sends the request and completes with the data of its answer.
     */
    synchronized CompletableFuture<Bundle> request(int what, Bundle data) {
        Pending request = new Pending(what, data);
        pending.add(request);
        if (service != null) {
            send(request);
        } else if (!binding) {
            binding = context.bindService(new Intent(ACTION_BIND).setPackage(TSE_SERVICE_PACKAGE), this, Context.BIND_AUTO_CREATE);
            if (!binding) {
                failPending(new IllegalStateException("TSE-Dienst nicht gefunden"));
            }
        }
        return request.answer;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        WiLog.d(LOGTAG, "connected to " + name);
        service = new Messenger(binder);
        binding = false;
        for (Pending request : pending.toArray(new Pending[0])) {
            if (pending.isEmpty()) {
                break;
            }
            send(request);
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        WiLog.w(LOGTAG, "disconnected from " + name);
        service = null;
        failPending(new IllegalStateException("Verbindung zum TSE-Dienst getrennt"));
    }

    private void send(Pending request) {
        Message message = Message.obtain(null, request.what);
        message.setData(request.data);
        message.replyTo = replyTo;
        try {
            service.send(message);
        } catch (RemoteException e) {
            failPending(e);
        }
    }

    private synchronized boolean onReply(Message message) {
        Pending request = pending.poll();
        if (request != null) {
            if (message.what == request.what) {
                request.answer.complete(message.getData());
            } else {
                request.answer.completeExceptionally(new IllegalStateException(message.getData().getString("error", "TSE-Fehler")));
            }
        }
        return true;
    }

    private void failPending(Throwable error) {
        Pending request;
        while ((request = pending.poll()) != null) {
            request.answer.completeExceptionally(error);
        }
    }
}
