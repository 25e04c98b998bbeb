// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.printer.SGD): sends the SGD getvar command over the
// connection and returns the printer's answer without its quotes.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

public class SGD {

    public static String GET(String setting, Connection connection) throws ConnectionException {
        connection.write(("! U1 getvar \"" + setting + "\"\r\n").getBytes(StandardCharsets.UTF_8));
        return new String(connection.read(), StandardCharsets.UTF_8).replace("\"", "");
    }
}
