/*
 * Deletes old, already synced time records in pages, together with their raw rows and raw status
 * rows. The protected cleanTimerecords selects TimerecordMobile rows older than a cutoff, marked
 * synced and not beyond the last saved synclog id, at most limit per page ordered by start and id.
 * Each page goes to the private overload, which decides per record what may be deleted. The
 * synclog bound comes from getLastSavedSynclogId in BaseSyncAppCleaner.
 */
package com.tormetra.base;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.TimerecordMobile;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.pojo.simple.TimerecordRawStatus;

import java.util.ArrayList;
import java.util.List;

public abstract class TimerecordSyncAppCleaner extends BaseSyncAppCleaner {

    private static final String LOGTAG = TimerecordSyncAppCleaner.class.getName();

    protected void cleanTimerecords(WiSQLiteOpenHelper sqLiteOpenHelper, long keepMillis, int limit) {

        WiLog.d(LOGTAG, "cleaning timerecords start");

        //keepMillis = keep for x days.
        final long maxTimerecordStart = DatetimeUtils.currentTimeMillisUTC() - keepMillis;

        // The start and id lower bounds begin at 0, so rows with a start or id of 0 or below are
        // never selected.
        String startposition = "0";
        String timerecordstartmax = "" + maxTimerecordStart;
        String timerecordidmin = "0";
        // Rows with a synclogid above the last saved one are excluded.
        String maxTimerecordSynclogId = "" + getLastSavedSynclogId(sqLiteOpenHelper, TimerecordMobile.class);
        String synced = "1";

        // The order must match the placeholders: start lower bound, start upper bound, id,
        // synclogid, synced, then start and id of the last record of the previous page.
        String[] params = new String[] { startposition, timerecordstartmax, timerecordidmin, maxTimerecordSynclogId, synced, startposition, timerecordidmin };

        List<TimerecordMobile> timerecords;
        int i = 0;
        while ((timerecords = sqLiteOpenHelper.select(TimerecordMobile.class,"start > ? AND start < ? AND id > ? AND synclogid <= ? AND synced = ? AND (start > ? OR id > ?)", params, "start, id", limit)) != null && !timerecords.isEmpty()) {
            i++;

            WiLog.d(LOGTAG, "cleaning timerecords charge #" + i + " (start > " + params[0] + ", size = " + timerecords.size() + ")");

            cleanTimerecords(sqLiteOpenHelper, timerecords);

            //Continue, if limit is reached:
            if(timerecords.size() == limit) {
                // The next page starts after the last (start, id) seen. Rows kept by the inner clean are
                // therefore not fetched again, and the loop ends.
                if (timerecords.get(limit-1) != null) {
                    long startLastTimerecord = timerecords.get(limit-1).getStart();
                    if (startLastTimerecord > 0) {
                        // Example with limit 100: if row 100 has start 5000 and id 42, the next
                        // page uses start > 4999 and (start > 5000 OR id > 42), i.e. start 5000
                        // only with ids above 42, plus any later start.
                        params[0] = "" + (startLastTimerecord - 1);
                        params[5] = "" + startLastTimerecord;
                        params[6] = "" + timerecords.get(limit-1).getId();
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } else {
                //no more charges needed -> end loop.
                break;
            }
        }

        WiLog.d(LOGTAG, "cleaning timerecords end");
    }

    private void cleanTimerecords(WiSQLiteOpenHelper sqLiteOpenHelper, List<TimerecordMobile> timerecords) {
        List<TimerecordMobile> deleteTimerecordMobiles = new ArrayList<>();
        List<TimerecordRaw> deleteTimerecordRaw = new ArrayList<>();
        List<TimerecordRawStatus> deleteTimerecordRawStatus = new ArrayList<>();
        for (TimerecordMobile timerecord : timerecords) {
            long timerecordId = timerecord.getId();
            // Looks up the single raw row whose timerecordmobile_id equals this record's id.
            TimerecordRaw timerecordRaw = sqLiteOpenHelper.select(TimerecordRaw.class, "timerecordmobile_id", "" + timerecordId);
            if (timerecordRaw != null) {
                // A record with a raw row is removed only if that row has no end (end <= 0) or its
                // end is booked; then the raw row and all its status rows go too. A record without
                // a raw row is removed alone.
                if (timerecordRaw.getEnd() <= 0 || timerecordRaw.isEndbooked()) {
                    deleteTimerecordMobiles.add(timerecord);
                    deleteTimerecordRaw.add(timerecordRaw);
                    List<TimerecordRawStatus> timerecordRawStatuses = sqLiteOpenHelper.select(TimerecordRawStatus.class,"timerecordraw_id = ?", new String[] { "" + timerecordRaw.getId() });
                    if(timerecordRawStatuses != null && !timerecordRawStatuses.isEmpty()) {
                        deleteTimerecordRawStatus.addAll(timerecordRawStatuses);
                    }
                } else {
                    WiLog.d(LOGTAG, "delete from TimerecordMobile with id " + timerecord.getId() + " prevented, because end is not booked!");
                }
            } else {
                deleteTimerecordMobiles.add(timerecord);
            }
        }

        // Deletion runs from status rows to raw rows to mobile rows, so each batch is removed
        // before the rows it refers to by timerecordraw_id or timerecordmobile_id.
        sqLiteOpenHelper.deleteList(deleteTimerecordRawStatus);
        WiLog.d(LOGTAG, "cleaning timerecords: " + deleteTimerecordRawStatus.size() + " TimerecordRawStatus deleted");

        sqLiteOpenHelper.deleteList(deleteTimerecordRaw);
        WiLog.d(LOGTAG, "cleaning timerecords: " + deleteTimerecordRaw.size() + " TimerecordRaw deleted");

        sqLiteOpenHelper.deleteList(deleteTimerecordMobiles);
        WiLog.d(LOGTAG, "cleaning timerecords: " + deleteTimerecordMobiles.size() + " TimerecordMobile deleted");
    }
}
