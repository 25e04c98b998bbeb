/*
 * Reads version, retrieveURL and priority from a JSON object reply and fills a CheckResult only
 * when the version name differs from the current one.
 */
package com.tormetra.android.update.strategy.impl;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.update.strategy.result.CheckResult;

import org.json.JSONObject;

/**
 * Checks if there is an update on a server.
 * And retrieves all necessary CheckResult parameters from the following JSON:
 * <code>
 *     {
 *      version : _STRING_,
 *      priority : _NUMBER_,
 *      retrieveURL : _STRING_
 *     }
 * </code>
 */
public class SimpleHttpJsonCheckStrategy extends HttpJsonCheckStrategy {

	private final static String LOGTAG = SimpleHttpJsonCheckStrategy.class.getCanonicalName();
	private final String jsonVersion = "version", jsonRetrieveURL = "retrieveURL", jsonPriority = "priority";

	public SimpleHttpJsonCheckStrategy(String url, String basicAuth){
		super(url, basicAuth);
	}

	@Override
	public CheckResult toCheckResult(long currentVersionCode, String currentVersionName, Object response){
		CheckResult result = new CheckResult();
		// A null reply or any non-JSONObject, such as the error object passed from onError, yields
		// an empty result with success false and priority null.
		if(response != null && response instanceof JSONObject) {
			try {
				JSONObject jsonResponse = (JSONObject)response;

				final String newVersion = jsonResponse.getString(jsonVersion);
				if (compareVersionsForUpdate(currentVersionName, newVersion)) {
					// Every read happens before any setter, so a missing or mistyped URL or
					// priority is caught and logged, and the result stays empty.
					final String newUrl = jsonResponse.getString(jsonRetrieveURL);
					final Long newPriority = jsonResponse.getLong(jsonPriority);
					result.setVersion(newVersion);
					result.setRetrieveURL(newUrl);
					result.setPriority(newPriority);
					result.setSuccess(true);
				}
			} catch (Exception exception) {
				WiLog.e(LOGTAG, "toCheckResult", exception);
			}
		}
		return result;
	}
}
