/*
 * Two TSE kinds, each mapped to a fixed lowercase name returned by getName.
 */
package com.tormetra.base.pojo;

public enum TSEType {

    CLOUD("cloud"), SD_CARD("sd_card");

    private final String name;

    private TSEType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
