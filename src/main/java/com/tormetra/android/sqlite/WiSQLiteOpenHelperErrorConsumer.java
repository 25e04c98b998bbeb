/*
 * Package-private callback that receives a helper's error together with the action that failed.
 */
package com.tormetra.android.sqlite;

interface WiSQLiteOpenHelperErrorConsumer {

    void onError(WiSQLiteOpenHelper source, String action, Throwable err);

}
