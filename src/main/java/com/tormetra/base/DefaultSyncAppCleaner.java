/*
 * Extends BaseSyncAppCleaner with a cleaner whose needsClean always returns false and whose clean
 * method does nothing with the helper.
 */
package com.tormetra.base;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;

public class DefaultSyncAppCleaner extends BaseSyncAppCleaner {
    @Override
    public void clean(WiSQLiteOpenHelper sqliteOpenHelper) {
    }

    @Override
    public boolean needsClean(WiSQLiteOpenHelper sqliteOpenHelper) {
        return false;
    }

}
