/*
 * Holds three public string constants giving version labels; the class has no other members.
 */
package com.tormetra.dfka2dsfinvk.v1;

public class VersionInfo {

    public static final String DFKA_VERSION = "2.0";

    public static final String DSFINVK_VERSION = "2.0";

    public static final String TORMETRA_VERSION = "1";

}
