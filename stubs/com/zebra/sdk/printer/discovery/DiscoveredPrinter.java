// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.printer.discovery.DiscoveredPrinter).
package com.zebra.sdk.printer.discovery;

public abstract class DiscoveredPrinter {
    public final String address;

    public DiscoveredPrinter(String address) {
        this.address = address;
    }
}
