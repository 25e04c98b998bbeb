// Stand-in for the scale service interface of the scale ("wiegen") device, which the app binds like
// the built-in printer: the device info and one weighing of a product (unit price, tare, quota) at a
// time. Only an in-process binder (ScaleServiceStandIn) is supported.
package com.tormetra.android.wiegen.connect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.tormetra.android.wiegen.dto.Info;
import com.tormetra.android.wiegen.dto.Product;
import com.tormetra.android.wiegen.dto.WeighingResult;

public interface IScaleService extends IInterface {

    String DESCRIPTOR = "com.tormetra.android.wiegen.connect.IScaleService";

    /** Action and package the app binds the scale service with. */
    String ACTION = "com.tormetra.android.wiegen.SCALE";
    String PACKAGE = "com.tormetra.android.wiegen";

    Info getInfo() throws RemoteException;

    /** Weighs what lies on the scale for the product: net weight, unit price, price. */
    WeighingResult weigh(Product product) throws RemoteException;

    abstract class Stub extends Binder implements IScaleService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScaleService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IScaleService ? (IScaleService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
