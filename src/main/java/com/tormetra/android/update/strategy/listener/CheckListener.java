/*
 * Callback receiving the CheckResult once an update check has finished.
 */
package com.tormetra.android.update.strategy.listener;

import com.tormetra.android.update.strategy.result.CheckResult;

public interface CheckListener {
	void onCheckDone(CheckResult checkResult);
}
