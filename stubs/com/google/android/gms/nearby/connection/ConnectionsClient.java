// Stand-in for Google Play services Nearby Connections (com.google.android.gms.nearby.connection
// .ConnectionsClient): an in-process loopback. Each Context is one device with its own endpoint id;
// advertisers and discoverers of one service id meet, connection requests, acceptance, rejection,
// payloads and disconnects reach the other side's callbacks on the main thread, as Nearby delivers
// them.
package com.google.android.gms.nearby.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * This stub is a final class, which each Context gets through of(); in Nearby, ConnectionsClient
 * is an interface.
 */
public final class ConnectionsClient {

    private static final Map<Context, ConnectionsClient> CLIENTS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();

    private final String endpointId;
    private String advertisedName, advertisedService, discoveredService;
    private ConnectionLifecycleCallback advertisingCallback;
    private EndpointDiscoveryCallback discoveryCallback;
    private final Map<String, Link> links = new HashMap<>();

    /** One side of a connection between two endpoints. */
    private static final class Link {
        final ConnectionsClient peer;
        final ConnectionLifecycleCallback lifecycle;
        PayloadCallback payloads;
        boolean accepted, connected;

        Link(ConnectionsClient peer, ConnectionLifecycleCallback lifecycle) {
            this.peer = peer;
            this.lifecycle = lifecycle;
        }
    }

    private ConnectionsClient() {
        endpointId = String.format("%04X", RANDOM.nextInt(0x10000));
    }

    public static synchronized ConnectionsClient of(Context context) {
        ConnectionsClient client = CLIENTS.get(context);
        if (client == null) {
            CLIENTS.put(context, client = new ConnectionsClient());
        }
        return client;
    }

    private static List<ConnectionsClient> others(ConnectionsClient self) {
        List<ConnectionsClient> list = new ArrayList<>(CLIENTS.values());
        list.remove(self);
        return list;
    }

    private static Task<Void> failure(int statusCode) {
        return Tasks.forException(new ApiException(new Status(statusCode)));
    }

    /**
     * The options are ignored, so an advertiser and a discoverer find each other whatever their
     * strategies, whereas Nearby pairs only equal strategies. A second call here also replaces the
     * first advertisement, whereas Nearby fails with STATUS_ALREADY_ADVERTISING.
     */
    public Task<Void> startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback, AdvertisingOptions options) {
        synchronized (ConnectionsClient.class) {
            advertisedName = name;
            advertisedService = serviceId;
            advertisingCallback = callback;
            for (ConnectionsClient other : others(this)) {
                if (serviceId.equals(other.discoveredService)) {
                    EndpointDiscoveryCallback found = other.discoveryCallback;
                    MAIN.post(() -> found.onEndpointFound(endpointId, new DiscoveredEndpointInfo(serviceId, name)));
                }
            }
        }
        return Tasks.forResult(null);
    }

    public void stopAdvertising() {
        synchronized (ConnectionsClient.class) {
            for (ConnectionsClient other : others(this)) {
                if (advertisedService != null && advertisedService.equals(other.discoveredService)) {
                    EndpointDiscoveryCallback lost = other.discoveryCallback;
                    MAIN.post(() -> lost.onEndpointLost(endpointId));
                }
            }
            advertisedName = advertisedService = null;
            advertisingCallback = null;
        }
    }

    /**
     * The options are ignored here as well. A second call replaces the running discovery, whereas
     * Nearby fails with STATUS_ALREADY_DISCOVERING.
     */
    public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
        synchronized (ConnectionsClient.class) {
            discoveredService = serviceId;
            discoveryCallback = callback;
            for (ConnectionsClient other : others(this)) {
                if (serviceId.equals(other.advertisedService)) {
                    String id = other.endpointId, name = other.advertisedName;
                    MAIN.post(() -> callback.onEndpointFound(id, new DiscoveredEndpointInfo(serviceId, name)));
                }
            }
        }
        return Tasks.forResult(null);
    }

    public void stopDiscovery() {
        synchronized (ConnectionsClient.class) {
            discoveredService = null;
            discoveryCallback = null;
        }
    }

    /**
     * Nothing here checks for an endpoint that is already linked, so a repeated request overwrites
     * the links on both sides; Nearby fails with STATUS_ALREADY_CONNECTED_TO_ENDPOINT instead.
     */
    public Task<Void> requestConnection(String name, String remoteEndpointId, ConnectionLifecycleCallback callback) {
        synchronized (ConnectionsClient.class) {
            ConnectionsClient target = null;
            for (ConnectionsClient other : others(this)) {
                if (other.endpointId.equals(remoteEndpointId) && other.advertisingCallback != null) {
                    target = other;
                }
            }
            if (target == null) {
                return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
            }
            String token = String.format("%04d", RANDOM.nextInt(10000));
            Link mine = new Link(target, callback), theirs = new Link(this, target.advertisingCallback);
            links.put(target.endpointId, mine);
            target.links.put(endpointId, theirs);
            ConnectionInfo toMe = new ConnectionInfo(target.advertisedName, token, false);
            ConnectionInfo toThem = new ConnectionInfo(name, token, true);
            String targetId = target.endpointId;
            MAIN.post(() -> mine.lifecycle.onConnectionInitiated(targetId, toMe));
            MAIN.post(() -> theirs.lifecycle.onConnectionInitiated(endpointId, toThem));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> acceptConnection(String remoteEndpointId, PayloadCallback payloadCallback) {
        synchronized (ConnectionsClient.class) {
            Link mine = links.get(remoteEndpointId);
            if (mine == null) {
                return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
            }
            mine.accepted = true;
            mine.payloads = payloadCallback;
            Link theirs = mine.peer.links.get(endpointId);
            if (theirs != null && theirs.accepted) {
                mine.connected = theirs.connected = true;
                MAIN.post(() -> mine.lifecycle.onConnectionResult(remoteEndpointId, new ConnectionResolution(new Status(ConnectionsStatusCodes.STATUS_OK))));
                MAIN.post(() -> theirs.lifecycle.onConnectionResult(endpointId, new ConnectionResolution(new Status(ConnectionsStatusCodes.STATUS_OK))));
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> rejectConnection(String remoteEndpointId) {
        synchronized (ConnectionsClient.class) {
            Link mine = links.remove(remoteEndpointId);
            if (mine == null) {
                return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
            }
            Link theirs = mine.peer.links.remove(endpointId);
            Status rejected = new Status(ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED);
            MAIN.post(() -> mine.lifecycle.onConnectionResult(remoteEndpointId, new ConnectionResolution(rejected)));
            if (theirs != null) {
                MAIN.post(() -> theirs.lifecycle.onConnectionResult(endpointId, new ConnectionResolution(rejected)));
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> sendPayload(String remoteEndpointId, Payload payload) {
        synchronized (ConnectionsClient.class) {
            Link mine = links.get(remoteEndpointId);
            Link theirs = mine == null ? null : mine.peer.links.get(endpointId);
            if (mine == null || !mine.connected || theirs == null) {
                return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
            }
            long size = payload.asBytes() == null ? 0 : payload.asBytes().length;
            PayloadTransferUpdate done = new PayloadTransferUpdate(payload.getId(), PayloadTransferUpdate.Status.SUCCESS, size, size);
            MAIN.post(() -> {
                theirs.payloads.onPayloadReceived(endpointId, payload);
                theirs.payloads.onPayloadTransferUpdate(endpointId, done);
                mine.payloads.onPayloadTransferUpdate(remoteEndpointId, done);
            });
        }
        return Tasks.forResult(null);
    }

    public void disconnectFromEndpoint(String remoteEndpointId) {
        synchronized (ConnectionsClient.class) {
            Link mine = links.remove(remoteEndpointId);
            if (mine == null) {
                return;
            }
            Link theirs = mine.peer.links.remove(endpointId);
            if (theirs != null) {
                MAIN.post(() -> theirs.lifecycle.onDisconnected(endpointId));
            }
        }
    }

    public void stopAllEndpoints() {
        stopAdvertising();
        stopDiscovery();
        for (String id : new ArrayList<>(links.keySet())) {
            disconnectFromEndpoint(id);
        }
    }
}
