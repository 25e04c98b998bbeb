/*
 * Exposes Google Nearby Connections to page JavaScript and to native code. The
 * @JavascriptInterface methods forward each call to the connections client for the stored context,
 * while native callers register endpoint callbacks and listeners. Events from the client reach
 * every registered callback through one shared dispatcher. The endpoint collection is added to
 * that dispatcher first, so it sees every event and can answer the endpoint queries. The
 * advertising and discovery flags are set as soon as a call is issued, so they show what was last
 * requested rather than what the client confirmed.
 */
package com.tormetra.android.signage.nearby;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.gson.Gson;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.signage.pojo.RequestHeader;

import java.util.List;

public class NearbyInterface {

    /**
     * These boxed flags are set to false in the constructor, so the getters never return null.
     */
    private Boolean isAdvertising, isDiscovering;
    private final Context context;
    private final NearbyCallbackDispatcher callbacks;
    private final NearbyEndpointCollection endpoints;
    private RequestHeaderProvider headerProvider;

    public NearbyInterface(Context context)
    {
        this.isAdvertising = this.isDiscovering = false;
        this.context = context;
        this.callbacks = new NearbyCallbackDispatcher();
        // The collection gets this interface and is registered as the first callback, so it tracks
        // endpoints before any later callback is added.
        this.endpoints = new NearbyEndpointCollection(this);
        this.headerProvider = null;

        this.callbacks.addCallback(this.endpoints);
    }

    public void setRequestHeaderProvider(RequestHeaderProvider headerProvider)
    {
        this.headerProvider = headerProvider;
    }

    @JavascriptInterface
    public Boolean isDiscovering()
    {
        return this.isDiscovering;
    }

    @JavascriptInterface
    public void startDiscovering(String serviceId)
    {
        // Advertising uses the same P2P_CLUSTER strategy, since Nearby only matches advertisers
        // and discoverers that use the same strategy.
        final DiscoveryOptions options =
                new DiscoveryOptions.Builder().setStrategy(Strategy.P2P_CLUSTER).build();
        // Discovery events pass through a wrapper into the shared dispatcher.
        Nearby.getConnectionsClient(this.context).startDiscovery(serviceId, new NearbyEndpointDiscoveryCallback(callbacks), options);
        this.isDiscovering = true;
    }

    @JavascriptInterface
    public void stopDiscovering()
    {
        Nearby.getConnectionsClient(this.context).stopDiscovery();
        this.isDiscovering = false;
    }

    @JavascriptInterface
    public void startAdvertising(String serviceId, String endpointName)
    {
        final AdvertisingOptions options =
                new AdvertisingOptions.Builder().setStrategy(Strategy.P2P_CLUSTER).build();
        // The client takes the endpoint name first, then the service id. The lifecycle wrapper
        // feeds connection requests and results into the dispatcher.
        Nearby.getConnectionsClient(this.context).startAdvertising(endpointName, serviceId, new NearbyConnectionLifecycleCallback(callbacks), options);
        this.isAdvertising = true;
    }

    @JavascriptInterface
    public Boolean isAdvertising()
    {
        return this.isAdvertising;
    }

    @JavascriptInterface
    public void stopAdvertising()
    {
        Nearby.getConnectionsClient(this.context).stopAdvertising();
        this.isAdvertising = false;
    }

    @JavascriptInterface
    public void stopAllEndpoints()
    {
        Nearby.getConnectionsClient(this.context).stopAllEndpoints();
        // The client's stopAllEndpoints also stops advertising and discovery, so both flags are
        // cleared together.
        this.isAdvertising = this.isDiscovering = false;
    }

    @JavascriptInterface
    public void requestConnection(String name, String endpointId)
    {
        // The JavaScript side passes the local name first, as the client takes them.
        Nearby.getConnectionsClient(this.context).requestConnection(name, endpointId, new NearbyConnectionLifecycleCallback(callbacks));
    }

    @JavascriptInterface
    public void acceptConnection(String endpointId)
    {
        // The dispatcher is passed as the payload callback, so data from this endpoint reaches
        // every registered callback.
        Nearby.getConnectionsClient(this.context).acceptConnection(endpointId, callbacks);
    }

    @JavascriptInterface
    public void rejectConnection(String endpointId)
    {
        Nearby.getConnectionsClient(this.context).rejectConnection(endpointId);
    }

    @JavascriptInterface
    public void disconnectEndpoint(String endpointId)
    {
        Nearby.getConnectionsClient(this.context).disconnectFromEndpoint(endpointId);
    }

    @JavascriptInterface
    public void send(String endpointId, String text)
    {
        // Text is encoded with the platform default charset, and readBytes on the receiving side
        // decodes with its own default.
        Nearby.getConnectionsClient(this.context).sendPayload(endpointId, Payload.fromBytes(text.getBytes()));
    }

    @JavascriptInterface
    public String getWicloudRequestHeader(String uri)
    {
        String serializedHeader;
        try
        {
            // This starts as null, so a missing provider returns null to JavaScript instead of a
            // header.
            serializedHeader = null;
            if (headerProvider != null)
            {
                RequestHeader header = headerProvider.getWicloudRequestHeader(uri);
                serializedHeader = new Gson().toJson(header);
            }
        }
        catch(Exception e)
        {
            // Any failure in the provider or in serialization is logged and returned to JavaScript
            // as null.
            WiLog.e(e);
            serializedHeader = null;
        }
        return serializedHeader;
    }

    /**
     * A late callback is first added to the dispatcher. It is then told about each endpoint the
     * collection currently lists as requested, with incoming true, so it can accept or reject
     * requests that arrived before it registered.
     */
    public void addCallback(NearbyEndpointCallback callback)
    {
        this.callbacks.addCallback(callback);
        List<NearbyEndpoint> requested = this.endpoints.getEndpointRequests();
        for(NearbyEndpoint endpoint: requested)
        {
            callback.requestedConnection(endpoint.getId(), endpoint.getType(), endpoint.getAuth(), true);
        }
    }

    public void removeCallback(NearbyEndpointCallback callback)
    {
        this.callbacks.removeCallback(callback);
    }

    /**
     * This returns only the endpoints the collection lists as connected.
     */
    public List<NearbyEndpoint> getAllEndpoints()
    {
        return this.endpoints.getConnectedEndpoints();
    }

    public List<NearbyEndpoint> getAllEndpointsByType(String type)
    {
        return this.endpoints.getConnectedEndpoints(type);
    }

    public void addEndpointListener(NearbyEndpointCollection.Listener endpointListener)
    {
        this.endpoints.addListener(endpointListener);
    }

    public void removeEndpointListener(NearbyEndpointCollection.Listener endpointListener)
    {
        this.endpoints.removeListener(endpointListener);
    }

}
