// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.comm.Connection): the members ZebraHelper calls.
package com.zebra.sdk.comm;

public interface Connection {
    void open() throws ConnectionException;
    void close() throws ConnectionException;
    void write(byte[] data) throws ConnectionException;
    /** Bytes the printer sent back since the last write (the answer to an SGD query). */
    byte[] read() throws ConnectionException;
}
