/*
 * Immutable pairing of a FiskalyTSE description with a ServiceAuth. Both are stored without
 * checks.
 */
package com.tormetra.android.pos.wicloud.model;

public class TSEConfig {

    private final FiskalyTSE tse;
    private final ServiceAuth serviceAuth;

    public TSEConfig(FiskalyTSE tse, ServiceAuth serviceAuth) {
        this.tse = tse;
        this.serviceAuth = serviceAuth;
    }

    public FiskalyTSE getTse() {
        return tse;
    }

    public ServiceAuth getServiceAuth() {
        return serviceAuth;
    }
}
