// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.printer.ZebraPrinter).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;

public interface ZebraPrinter extends GraphicsUtil {
    PrinterStatus getCurrentStatus() throws ConnectionException;
}
