/*
 * Runs an update check by fetching JSON over HTTP and letting the subclass's toCheckResult turn
 * the reply into a CheckResult. check stores the listener and the current version code and name,
 * then starts the request with this object as response listener. Either callback, success or
 * error, passes the stored versions and the received object to toCheckResult and hands the result
 * to the stored listener, so check must run before any callback arrives.
 */
package com.tormetra.android.update.strategy.impl;

import android.content.Context;

import com.tormetra.android.common.util.ContextUtils;
import com.tormetra.android.core.R;
import com.tormetra.android.http.HttpCommunication;
import com.tormetra.android.http.HttpCommunicationPolicy;
import com.tormetra.android.http.HttpResponseListener;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.update.strategy.CheckStrategy;
import com.tormetra.android.update.strategy.listener.CheckListener;
import com.tormetra.android.update.strategy.result.CheckResult;

import java.util.HashMap;

/**
 * Checks if there is an update on a server.
 */
public abstract class HttpJsonCheckStrategy implements CheckStrategy, HttpResponseListener {

	private final static String LOGTAG = HttpJsonCheckStrategy.class.getCanonicalName();

	private String url, basicAuth;
	private CheckListener listener;
	/**
	 * Set in check before the request starts and read back in the callbacks, so they describe the
	 * app as it was when the check began.
	 */
	private int currentVersionCode;
	private String currentVersionName;

	public HttpJsonCheckStrategy(String url, String basicAuth){
		this.url = url;
		this.basicAuth = basicAuth;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void check(Context context, CheckListener listener) {
		this.listener = listener;

		currentVersionCode = readCurrentVersionCode(context);
		currentVersionName = readCurrentVersionName(context);
		WiLog.d(LOGTAG, "check: currentVersionCode = " + currentVersionCode);
		WiLog.d(LOGTAG, "check: currentVersionName = " + currentVersionName);

		HttpCommunication httpCommunication = getHttpCommunication(context);
		httpCommunication.getJson(getUrl(), getHttpHeaders(), this);
	}

	private int readCurrentVersionCode(Context context) {
		// A non-empty string resource overrides the package version code: "42" gives 42, while
		// "abc" fails to parse, is logged and falls through to the package value.
		String currentVersionCodeOverridden = context.getString(R.string.update_check_current_version_code);
		if (currentVersionCodeOverridden != null && !currentVersionCodeOverridden.isEmpty()) {
			try {
				return Integer.parseInt(currentVersionCodeOverridden);
			} catch (Exception exception) {
				WiLog.e(LOGTAG, "readCurrentVersionCode", exception);
			}
		}

		return (int) ContextUtils.getVersionCode(context);
	}

	private String readCurrentVersionName(Context context) {
		String versionName;

		String currentVersionName = context.getString(R.string.update_check_current_version_name);
		if (currentVersionName != null && !currentVersionName.isEmpty()) {
			versionName = currentVersionName;
		} else {
			versionName = ContextUtils.getVersionName(context);
		}

		return versionName;
	}

	@Override
	public void onSuccess(Object response) {
		WiLog.d(LOGTAG, "SUCCESS: " + response.toString());
		listener.onCheckDone(toCheckResult(currentVersionCode, currentVersionName, response));
	}

	@Override
	public void onError(Object error) {
		WiLog.e(LOGTAG, "ERROR: " + error.toString());
		listener.onCheckDone(toCheckResult(currentVersionCode, currentVersionName, error));
	}

	public abstract CheckResult toCheckResult(long currentVersionCode, String currentVersionName, Object jsonObject);

	protected boolean compareVersionsForUpdate(String currentVersionName, String newVersionName) {
		boolean result = false;
		// Only a difference counts, not an ordering: "1.0" against "2.0" and "2.0" against "1.0"
		// both give true, equal names give false, and a null or empty name on either side gives
		// false.
		if (currentVersionName != null && !currentVersionName.isEmpty() && newVersionName != null && !newVersionName.isEmpty()) {
			result = !currentVersionName.equals(newVersionName);
		}
		return result;
	}

	/**
	 * Strictly greater: 5 against 5 gives false, 5 against 6 gives true.
	 */
	protected boolean compareVersionsForUpdate(int currentVersionCode, int newVersionCode) {
		return newVersionCode > currentVersionCode;
	}

	protected HttpCommunication getHttpCommunication(Context context) {
		HttpCommunicationPolicy policy = new HttpCommunicationPolicy();
		// Short first timeout of 500 ms with a single retry; subclasses can override this method
		// to supply another client.
		policy.setInitialTimeoutMs(500);
		policy.setMaxNumRetries(1);
		HttpCommunication httpCommunication = new HttpCommunication(context, policy);
		return httpCommunication;
	}

	private HashMap<String, String> getHttpHeaders() {
		HashMap<String, String> httpHeaders = new HashMap<>();
		// The value follows "Basic " exactly as given, so it must already be encoded; with null no
		// Authorization header is sent.
		if(basicAuth != null) {
			httpHeaders.put("Authorization", "Basic " + basicAuth);
		}
		return httpHeaders;
	}
}
