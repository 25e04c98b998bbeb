/*
 * The two authentication schemes a ServiceAuth can record.
 */
package com.tormetra.android.pos.wicloud.model;

public enum AuthType {
    BEARER, JWT
}
