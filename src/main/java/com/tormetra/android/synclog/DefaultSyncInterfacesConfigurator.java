/*
 * Default configurator that reports version 1 of the ID range interface whatever context is
 * passed.
 */
package com.tormetra.android.synclog;

import android.content.Context;

public class DefaultSyncInterfacesConfigurator implements SyncInterfacesConfigurator {
	@Override
	public int getIdrangeInterfaceVersion(Context context) {
		return 1;
	}
}
