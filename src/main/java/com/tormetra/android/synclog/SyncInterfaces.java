package com.tormetra.android.synclog;

/**
 * Versionen der Schnittstellen zu den WiService-Services
 */
public final class SyncInterfaces {

    /**
     * all id ranges are used, whether validated or not
     */
    public static final int IDRANGE_SINGLE = 1;


    /**
     * only id ranges validated via client id checks are used
     */
    public static final int IDRANGE_MULTIPLE = 2;
}
