/*
 * Immutable pairing of a ServiceAuth with a cash desk UUID. Neither value is checked for null.
 */
package com.tormetra.android.pos.wicloud.model;

import java.util.UUID;

public class SCUConfig {

    private final ServiceAuth serviceAuth;
    private final UUID cashdeskID;

    public SCUConfig(ServiceAuth serviceAuth, UUID cashdeskID) {
        this.serviceAuth = serviceAuth;
        this.cashdeskID = cashdeskID;
    }

    public ServiceAuth getServiceAuth() {
        return serviceAuth;
    }

    public UUID getCashdeskID() {
        return cashdeskID;
    }

}
