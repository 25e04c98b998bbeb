/*
 * Adapts a Nearby endpoint to SignageEndpoint: basket updates go to NearbyEndpoint.send, which
 * drops them while the endpoint is unconnected, and the endpoint id serves as the name.
 */
package com.tormetra.android.signage.nearby;

import com.tormetra.android.signage.SignageEndpoint;

public class NearbyBasketEndpoint implements SignageEndpoint {

    private final NearbyEndpoint endpoint;

    public NearbyBasketEndpoint(NearbyEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void updateBasket(String data) {
        endpoint.send(data);
    }

    @Override
    public String getName() {
        return endpoint.getId();
    }
}
