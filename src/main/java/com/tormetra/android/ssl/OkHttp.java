/*
 * Final holder of a log tag taken from the class name and a static method that receives an OkHttp
 * client builder.
 */
package com.tormetra.android.ssl;

import okhttp3.OkHttpClient;

public final class OkHttp {

	private final static String LOGTAG = OkHttp.class.getCanonicalName();

	public static void ensureSSLCommunication(OkHttpClient.Builder builder) {
	}

}
