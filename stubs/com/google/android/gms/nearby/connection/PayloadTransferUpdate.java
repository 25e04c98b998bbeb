// Stand-in for Google Play services Nearby Connections (PayloadTransferUpdate).
package com.google.android.gms.nearby.connection;

public final class PayloadTransferUpdate {

    /**
     * This stub's Status has only these three codes, while Nearby's PayloadTransferUpdate.Status
     * also has CANCELED.
     */
    public static final class Status {
        public static final int SUCCESS = 1;
        public static final int FAILURE = 2;
        public static final int IN_PROGRESS = 3;

        private Status() {
        }
    }

    private final long payloadId, bytesTransferred, totalBytes;
    private final int status;

    public PayloadTransferUpdate(long payloadId, int status, long bytesTransferred, long totalBytes) {
        this.payloadId = payloadId;
        this.status = status;
        this.bytesTransferred = bytesTransferred;
        this.totalBytes = totalBytes;
    }

    public long getPayloadId() {
        return payloadId;
    }

    public int getStatus() {
        return status;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
