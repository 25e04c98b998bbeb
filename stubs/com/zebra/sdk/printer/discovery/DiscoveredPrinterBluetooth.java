// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth).
package com.zebra.sdk.printer.discovery;

public class DiscoveredPrinterBluetooth extends DiscoveredPrinter {
    public final String friendlyName;

    public DiscoveredPrinterBluetooth(String address, String friendlyName) {
        super(address);
        this.friendlyName = friendlyName;
    }
}
