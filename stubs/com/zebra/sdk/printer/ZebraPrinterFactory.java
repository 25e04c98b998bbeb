// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.printer.ZebraPrinterFactory): a CPCL printer whose
// storeImage sends the image as a PCX file to the printer's file system (the bytes go to the connection).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.graphics.ZebraImageI;

import java.nio.charset.StandardCharsets;

public class ZebraPrinterFactory {

    public static ZebraPrinter getInstance(PrinterLanguage language, final Connection connection) throws ConnectionException {
        if (language != PrinterLanguage.CPCL) {
            throw new ConnectionException("unsupported printer language " + language);
        }
        return new ZebraPrinter() {
            @Override
            public PrinterStatus getCurrentStatus() {
                return new PrinterStatus(true);
            }

            @Override
            public void storeImage(String fileName, ZebraImageI image, int width, int height) throws ConnectionException {
                String command = "! CISDFCRC16\r\n0000\r\n" + fileName.toUpperCase() + "\r\n"
                        + String.format("%08X", (width + 7) / 8 * height) + "\r\n";
                connection.write(command.getBytes(StandardCharsets.US_ASCII));
                connection.write(new byte[(width + 7) / 8 * height]);
            }
        };
    }
}
