/*
 * Yields an int id-range interface version for a given Android Context.
 */
package com.tormetra.android.synclog;

import android.content.Context;

public interface SyncInterfacesConfigurator {
    int getIdrangeInterfaceVersion(Context context);
}
