package com.tormetra.android.pos.scale;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.wiegen.connect.IScaleService;
import com.tormetra.android.wiegen.dto.Info;
import com.tormetra.android.wiegen.dto.Product;
import com.tormetra.android.wiegen.dto.WeighingResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The scale of the device, reached through its service (IScaleService): whether one is attached,
 * and the weighing of a product (unit price, tare, quota) into a WeighingResult.
 */
@Singleton
public class WeighRepository {

    private static final String LOGTAG = WeighRepository.class.getName();

    private final Context context;
    private IScaleService service;
    private Info info;
    private boolean binding;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IScaleService.Stub.asInterface(binder);
            info = null;
            if (service != null) {
                try {
                    info = service.getInfo();
                } catch (RemoteException e) {
                    WiLog.e(LOGTAG, "getInfo", e);
                }
            }
            WiLog.d(LOGTAG, "onServiceConnected: scale attached = " + isScaleAttached());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            info = null;
        }
    };

    @Inject
    public WeighRepository(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * Binds the scale service once; the scale counts as attached when the service is connected.
     */
    public synchronized void connect() {
        if (!binding) {
            Intent intent = new Intent(IScaleService.ACTION).setPackage(IScaleService.PACKAGE);
            binding = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (!binding) {
                WiLog.i(LOGTAG, "connect: no scale service");
            }
        }
    }

    public boolean isScaleAttached() {
        return service != null && info != null && info.isScaleAttached();
    }

    /**
     * Weighs what lies on the scale for the product; null without a scale or when the scale fails.
     */
    public WeighingResult weigh(Product product) {
        if (!isScaleAttached()) {
            return null;
        }
        try {
            return service.weigh(product);
        } catch (RemoteException e) {
            WiLog.e(LOGTAG, "weigh", e);
            return null;
        }
    }
}
