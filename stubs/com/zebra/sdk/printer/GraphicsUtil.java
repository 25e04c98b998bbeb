// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.printer.GraphicsUtil).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.graphics.ZebraImageI;

/**
 * This stub declares only this storeImage; the SDK's GraphicsUtil also declares printImage
 * methods.
 */
public interface GraphicsUtil {
    void storeImage(String deviceDriveAndFileName, ZebraImageI image, int width, int height)
            throws ConnectionException, ZebraIllegalArgumentException;
}
