// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.graphics.ZebraImageI).
package com.zebra.sdk.graphics;

public interface ZebraImageI {
    int getWidth();
    int getHeight();
}
