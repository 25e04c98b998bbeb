/*
 * Talks to the scanner service with raw Binder transactions rather than a generated stub.
 * bindScannerService registers the code receiver and binds the service, and the connection
 * callback keeps the binder that startScan and stopScan use. Each received code is posted to one
 * LiveData. Call bindScannerService before scanning and unbindScannerService when done.
 */
package com.tormetra.android.pos.helper;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tormetra.android.log.WiLog;

/**
 * The built-in scanner of Sunmi devices: its service (com.sunmi.scanner, interface
 * com.sunmi.scanner.IScanInterface) starts and stops a scan, and the codes it reads arrive as the
 * broadcast com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED (extra "data").
 */
public class SunmiScannerManager {

    private static final String LOGTAG = SunmiScannerManager.class.getName();

    private static final String SERVICE_PACKAGE = "com.sunmi.scanner";
    private static final String SERVICE_ACTION = "com.sunmi.scanner.IScanInterface";
    private static final String ACTION_CODE = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    /**
     * These codes must match the numbering of the service's methods; the service decides what each
     * code runs.
     */
    private static final int TRANSACTION_SCAN = IBinder.FIRST_CALL_TRANSACTION + 1;
    private static final int TRANSACTION_STOP = IBinder.FIRST_CALL_TRANSACTION + 2;

    public interface ConnectionCallback {
        void onConnected();

        void onDisconnected();
    }

    private final MutableLiveData<String> code = new MutableLiveData<>();
    private IBinder service;
    private Context appContext;
    private BroadcastReceiver receiver;
    private ServiceConnection connection;

    public void bindScannerService(Context context, ConnectionCallback callback) {
        // Undoes any earlier binding first, so repeated calls never pile up receivers and
        // connections.
        unbindScannerService();
        // The application context is kept so that unbindScannerService can undo the registration
        // and the binding on that same context.
        appContext = context.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // postValue hands the code to observers on the main thread; if two codes are
                // posted before that runs, only the last one is delivered.
                code.postValue(intent.getStringExtra("data"));
            }
        };
        // Exported, because the broadcast comes from the scanner's own app.
        ContextCompat.registerReceiver(appContext, receiver,
                new IntentFilter(ACTION_CODE), ContextCompat.RECEIVER_EXPORTED);
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = binder;
                callback.onConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                callback.onDisconnected();
            }
        };
        appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindScannerService() {
        // A non-null receiver marks a live binding: the receiver and the connection are released
        // together, then cleared, so a second call does nothing.
        if (receiver != null) {
            appContext.unregisterReceiver(receiver);
            appContext.unbindService(connection);
            receiver = null;
            connection = null;
        }
    }

    public void startScan() {
        call(TRANSACTION_SCAN);
    }

    public void stopScan() {
        call(TRANSACTION_STOP);
    }

    /**
     * The codes read, newest last.
     */
    public LiveData<String> getCode() {
        return code;
    }

    private void call(int transaction) {
        // Before onServiceConnected, or after a disconnect, calls are only logged.
        if (service == null) {
            WiLog.w(LOGTAG, "scanner service not connected");
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token names the interface the call targets; readException rethrows an
            // exception reported by the service.
            data.writeInterfaceToken(SERVICE_ACTION);
            service.transact(transaction, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            WiLog.e(LOGTAG, "scanner call " + transaction, e);
        } finally {
            // Both parcels come from a pool and are returned on every path.
            data.recycle();
            reply.recycle();
        }
    }
}
