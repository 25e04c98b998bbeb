/*
 * Callback receiving the RetrieveResult once a retrieval step has finished.
 */
package com.tormetra.android.update.strategy.listener;

import com.tormetra.android.update.strategy.result.RetrieveResult;

public interface RetrieveListener {
	void onRetrieveDone(RetrieveResult retrieveResult);
}
