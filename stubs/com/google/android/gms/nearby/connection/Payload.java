// Stand-in for Google Play services Nearby Connections (Payload): bytes payloads.
package com.google.android.gms.nearby.connection;

import java.util.UUID;

public final class Payload {

    public static final class Type {
        public static final int BYTES = 1;
        public static final int FILE = 2;
        public static final int STREAM = 3;

        private Type() {
        }
    }

    private final long id;
    private final byte[] bytes;

    private Payload(long id, byte[] bytes) {
        this.id = id;
        this.bytes = bytes;
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(UUID.randomUUID().getMostSignificantBits(), bytes);
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return Type.BYTES;
    }

    public byte[] asBytes() {
        return bytes;
    }

    /** A bytes payload holds no file or stream: nothing to release. */
    public void close() {
    }
}
