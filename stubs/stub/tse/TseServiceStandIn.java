// Stand-in for the TSE service, the separate app that drives the German fiscal signature unit (TSE) and that
// TSEServiceConnection binds to: it answers a ping with the data of one TSE, or with an error while it is
// switched off. Tests and the start command hand its binder to the bind of the connection.
package stub.tse;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicInteger;

public class TseServiceStandIn {

    public static final int MSG_PING = 1;
    public static final int MSG_ERROR = -1;

    private final String serial;
    private volatile boolean working = true;
    private final AtomicInteger pings = new AtomicInteger();
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handle));

    public TseServiceStandIn(String serial) {
        this.serial = serial;
    }

    public IBinder getBinder() {
        return messenger.getBinder();
    }

    /** false: every ping is answered with an error, as when the TSE is not plugged in. */
    public void setWorking(boolean working) {
        this.working = working;
    }

    public int getPings() {
        return pings.get();
    }

    private boolean handle(Message request) {
        pings.incrementAndGet();
        Bundle data = new Bundle();
        int what;
        if (request.what == MSG_PING && working) {
            what = MSG_PING;
            data.putString("serial", serial);
            data.putString("type", "sd_card");
            data.putString("encoding", "UTF-8");
            data.putString("signatureAlgorithm", "ecdsa-plain-SHA384");
            data.putString("logtimeFormat", "unixTime");
            data.putString("bsiCertificationId", "BSI-K-TR-0000-2024");
        } else {
            what = MSG_ERROR;
            data.putString("error", working ? "unbekannte Anfrage " + request.what : "TSE nicht erreichbar");
        }
        Message answer = Message.obtain(null, what);
        answer.setData(data);
        try {
            request.replyTo.send(answer);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
