// Stand-in for Google Play services Nearby Connections (com.google.android.gms.nearby.Nearby): one
// in-process client per Context; clients of different Contexts find and connect to each other.
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.connection.ConnectionsClient;

public final class Nearby {

    public static ConnectionsClient getConnectionsClient(Context context) {
        return ConnectionsClient.of(context);
    }

    private Nearby() {
    }
}
