/*
 * Install strategy whose install call does nothing with the given context or file URI.
 */
package com.tormetra.android.update.strategy.impl;

import android.content.Context;
import android.net.Uri;

import com.tormetra.android.update.strategy.InstallStrategy;

public class NoInstallStrategy implements InstallStrategy {

	@Override
	public void install(Context context, Uri fileUri) {
		//intentionally left empty
	}

}
