// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.printer.PrinterStatus).
package com.zebra.sdk.printer;

public class PrinterStatus {
    public boolean isReadyToPrint;

    public PrinterStatus(boolean isReadyToPrint) {
        this.isReadyToPrint = isReadyToPrint;
    }
}
