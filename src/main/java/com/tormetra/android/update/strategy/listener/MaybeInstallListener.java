/*
 * Callback with one method per outcome: not possible, confirmed, not confirmed.
 */
package com.tormetra.android.update.strategy.listener;

public interface MaybeInstallListener {
	void notPossible();
	void confirmed();
	void notConfirmed();
}
