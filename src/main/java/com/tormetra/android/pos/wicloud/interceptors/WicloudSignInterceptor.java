/*
 * Adds a device id header and a signature header to each outgoing OkHttp request, both taken from
 * the header object the key helper builds from that request. If building or adding them throws,
 * the exception is logged and the original request goes out unsigned, so a signing failure never
 * stops the call.
 */
package com.tormetra.android.pos.wicloud.interceptors;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;
import com.tormetra.base.pojo.simple.WicloudRequestHeader;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WicloudSignInterceptor implements Interceptor {

	private final WicloudKeyHelper keyHelper;

	@Inject
	public WicloudSignInterceptor(WicloudKeyHelper keyHelper) {
		this.keyHelper = keyHelper;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();

		Request request = originalRequest;

		// Any exception, including one from the key helper, only leaves request pointing at
		// originalRequest.
		try {
			WicloudRequestHeader wicloudRequestHeader = keyHelper.getWicloudRequestHeader(originalRequest);

			WiLog.d(WicloudSignInterceptor.class.getName(), "WICLOUD_DEVICE_ID: " + wicloudRequestHeader.getDeviceId());

			// addHeader appends rather than replaces, so a request already carrying these names
			// would be sent with both values.
			request = originalRequest.newBuilder()
					.addHeader("WICLOUD_DEVICE_ID", wicloudRequestHeader.getDeviceId())
					.addHeader("WICLOUD_DEVICE_SIGNATURE", wicloudRequestHeader.getRequestSig())
					.build();
		} catch (Exception e) {
			WiLog.e(e, true);
		}

		return chain.proceed(request);
	}
}
