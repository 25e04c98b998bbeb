package com.tormetra.android.signage;

/**
 * A customer screen the basket is shown on.
 */
public interface SignageEndpoint {

    /**
     * Shows the basket, given as the JSON text the signage page reads.
     */
    void updateBasket(String data);

    String getName();
}
