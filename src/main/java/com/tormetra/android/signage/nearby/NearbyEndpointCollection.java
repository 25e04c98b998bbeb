/*
 * Tracks Nearby endpoints through two stages. A connection request creates a pending
 * NearbyEndpoint in requests, an accepted result moves it to endpoints and marks it connected, and
 * a disconnect removes it again. Listeners are told about each endpoint as it enters or leaves the
 * connected list, and a new listener first receives every endpoint that is already connected.
 * Every event handler, getter and listener method runs under the instance lock.
 */
package com.tormetra.android.signage.nearby;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NearbyEndpointCollection extends NearbyEndpointCallback {

    private final List<NearbyEndpoint> requests = new ArrayList<>();
    private final List<NearbyEndpoint> endpoints = new ArrayList<>();

    private final Set<Listener> listeners = new HashSet<>();

    protected final NearbyInterface nearbyInterface;

    NearbyEndpointCollection(NearbyInterface nearbyInterface) {
        this.nearbyInterface = nearbyInterface;
    }

    public interface Listener {
        void addEndpoint(NearbyEndpoint endpoint);
        void removeEndpoint(NearbyEndpoint endpoint);
    }

    /**
     * Moves every pending request with this id, not just the first, so duplicate requests for one
     * id all become connected entries. An id with no pending request changes nothing.
     */
    public synchronized void acceptedConnection(String id) {
        Iterator<NearbyEndpoint> iterator = requests.iterator();
        while (iterator.hasNext()) {
            NearbyEndpoint e = iterator.next();
            if (id.equals(e.getId())) {
                e.connected = true;
                iterator.remove();
                endpoints.add(e);
                for (Listener listener : listeners) {
                    listener.addEndpoint(e);
                }
            }
        }
    }

    public synchronized void requestedConnection(String id, String name, String authenticationToken, Boolean incoming) {
        NearbyEndpoint e = new NearbyEndpoint(id, name, authenticationToken, nearbyInterface);
        requests.add(e);
    }

    /**
     * Drops every pending request with this id; connected entries are untouched.
     */
    public synchronized void rejectedConnection(String id, String reason) {
        requests.removeIf(e -> id.equals(e.getId()));
    }

    public synchronized void disconnected(String id) {
        Iterator<NearbyEndpoint> iterator = endpoints.iterator();
        while (iterator.hasNext()) {
            NearbyEndpoint e = iterator.next();
            if (id.equals(e.getId())) {
                e.connected = false;
                iterator.remove();
                for (Listener listener : listeners) {
                    listener.removeEndpoint(e);
                }
            }
        }
        // Called even when no connected entry matched, so an unknown id still reaches the
        // interface.
        nearbyInterface.disconnectEndpoint(id);
    }

    /**
     * Returns the internal list itself, so the caller sees later changes to it.
     */
    public synchronized List<NearbyEndpoint> getConnectedEndpoints() {
        return endpoints;
    }

    /**
     * The type is the endpoint name given with the request, for example secondscreen. Because
     * matching calls equals on it, a null type throws.
     */
    public synchronized List<NearbyEndpoint> getConnectedEndpoints(String type) {
        List<NearbyEndpoint> res =  new ArrayList<>();
        for (NearbyEndpoint e : endpoints) {
            if (type.equals(e.getType()))
            res.add(e);
        }
        return res;
    }

    /**
     * Listeners are kept in a HashSet, so adding the same listener again leaves the set unchanged
     * but still replays the connected endpoints to it.
     */
    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
        for (NearbyEndpoint e : endpoints) {
            listener.addEndpoint(e);
        }
    }

    public synchronized List<NearbyEndpoint> getEndpointRequests() { return requests; }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
