// Stand-in for the TSE service, the separate app that drives the German fiscal signature unit (TSE) and that
// TSEServiceConnection binds to: it answers a ping with the data of one TSE, and signs the start and the finish
// of transactions (transaction number, signature counter, log time, ECDSA signature over the logged data with
// its own key), or answers with an error while it is switched off. Tests and the start command hand its binder
// to the bind of the connection.
package stub.tse;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class TseServiceStandIn {

    public static final int MSG_PING = 1;
    public static final int MSG_START_TRANSACTION = 2;
    public static final int MSG_FINISH_TRANSACTION = 3;
    public static final int MSG_ERROR = -1;
    public static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";

    /** One signed log entry, as the TSE keeps it. */
    public static final class Entry {
        public final int operation;
        public final long transactionNumber, signatureCounter, logTime;
        public final String clientId, processType, processData;
        public final byte[] signature;

        Entry(int operation, long transactionNumber, long signatureCounter, long logTime, String clientId, String processType,
              String processData, byte[] signature) {
            this.operation = operation;
            this.transactionNumber = transactionNumber;
            this.signatureCounter = signatureCounter;
            this.logTime = logTime;
            this.clientId = clientId;
            this.processType = processType;
            this.processData = processData;
            this.signature = signature;
        }

        /** The bytes the signature covers. */
        public byte[] signed() {
            return (transactionNumber + "|" + signatureCounter + "|" + logTime + "|" + processType + "|" + processData)
                    .getBytes(StandardCharsets.UTF_8);
        }
    }

    private final String serial;
    private final KeyPair key;
    private volatile boolean working = true;
    private final AtomicInteger pings = new AtomicInteger();
    private long transactionNumber, signatureCounter;
    private final List<Entry> entries = new ArrayList<>();
    private final Set<Long> open = new HashSet<>();
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handle));

    public TseServiceStandIn(String serial) {
        this.serial = serial;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            key = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public IBinder getBinder() {
        return messenger.getBinder();
    }

    /** false: every request is answered with an error, as when the TSE is not plugged in. */
    public void setWorking(boolean working) {
        this.working = working;
    }

    public int getPings() {
        return pings.get();
    }

    public synchronized List<Entry> getEntries() {
        return new ArrayList<>(entries);
    }

    public String getPublicKey() {
        return Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /** Whether the entry's signature was made with this TSE's key over the entry's data. */
    public boolean verify(Entry entry) throws GeneralSecurityException {
        Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
        verifier.initVerify(key.getPublic());
        verifier.update(entry.signed());
        return verifier.verify(entry.signature);
    }

    private boolean handle(Message request) {
        if (request.what == MSG_PING) {
            pings.incrementAndGet();
        }
        Bundle data = new Bundle();
        int what = request.what;
        if (!working) {
            what = MSG_ERROR;
            data.putString("error", "TSE nicht erreichbar");
        } else if (request.what == MSG_PING) {
            data.putString("serial", serial);
            data.putString("type", "sd_card");
            data.putString("encoding", "UTF-8");
            data.putString("signatureAlgorithm", "ecdsa-plain-SHA256");
            data.putString("logtimeFormat", "unixTime");
            data.putString("bsiCertificationId", "BSI-K-TR-0000-2024");
            data.putString("publicKey", getPublicKey());
        } else if (request.what == MSG_START_TRANSACTION || request.what == MSG_FINISH_TRANSACTION) {
            try {
                Entry entry = log(request.what, request.getData());
                data.putLong("transactionNumber", entry.transactionNumber);
                data.putLong("signatureCounter", entry.signatureCounter);
                data.putLong("logTime", entry.logTime);
                data.putByteArray("signature", entry.signature);
                data.putString("serialNumber", serial);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                what = MSG_ERROR;
                data.putString("error", e.getMessage());
            }
        } else {
            what = MSG_ERROR;
            data.putString("error", "unbekannte Anfrage " + request.what);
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

    /** A start opens the next transaction; a finish must name an open one. */
    private synchronized Entry log(int operation, Bundle request) throws GeneralSecurityException {
        long number;
        if (operation == MSG_START_TRANSACTION) {
            number = ++transactionNumber;
            open.add(number);
        } else {
            number = request.getLong("transactionNumber", -1);
            if (!open.remove(number)) {
                throw new IllegalArgumentException("Transaktion " + number + " ist nicht offen");
            }
        }
        byte[] processData = request.getByteArray("processData");
        Entry unsigned = new Entry(operation, number, ++signatureCounter, System.currentTimeMillis(), request.getString("clientId"),
                request.getString("processType"), processData != null ? new String(processData, StandardCharsets.UTF_8) : "", null);
        Signature signer = Signature.getInstance(SIGNATURE_ALGORITHM);
        signer.initSign(key.getPrivate());
        signer.update(unsigned.signed());
        Entry entry = new Entry(operation, number, unsigned.signatureCounter, unsigned.logTime, unsigned.clientId, unsigned.processType,
                unsigned.processData, signer.sign());
        entries.add(entry);
        return entry;
    }
}
