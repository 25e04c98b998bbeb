/*
 * Derives a processing id for a time record other than the current one, taken either from the
 * record's own processing_id or from its ProcessingtypeActivation. It also tells whether a remote
 * record has neither link. Both lookup methods return 0 when there is no such other id.
 */
package com.tormetra.base.db;

import android.content.Context;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.TimerecordRaw;

public class TimerecordDAO {

    /**
     * Returns the record's processing_id only if it is positive and no ProcessingtypeActivation
     * has it as processingorigin_id: id 42 with no such activation gives 42, and with one or more
     * gives 0.
     */
    public synchronized static long getOtherProcessingIdForTimerecord(Context context, long processing_id, TimerecordRaw timerecordRaw) {
        Long otherProcessingId = 0L;
        long timerecord_processingId = timerecordRaw.getProcessing_id();
        if(timerecord_processingId>0L) {
            WiSQLiteOpenHelper dbhelper = WibaseDB.getSqlHelper(context);
            String whereclause = "processingorigin_id = ?";
            String[] whereparams = new String[1];
            whereparams[0] = "" + timerecord_processingId;
            long count = dbhelper.selectCount(ProcessingtypeActivation.class, whereclause, whereparams);
            if(count==0) {
                otherProcessingId = timerecord_processingId;
            }
        }
        return otherProcessingId;
    }


    /**
     * Loads the activation named by the record and returns its processing_id, or 0 if the record
     * or activation is missing, the id is not positive, or it equals processing_id: activation
     * processing 7 gives 7 for processing_id 9 and 0 for processing_id 7.
     */
    public synchronized static long getOtherSimpleProcessingIdForTimerecord(Context context, long processing_id, TimerecordRaw timerecordRaw) {
        Long otherProcessingId = 0L;
        if(timerecordRaw!=null) {
            long timerecord_activationId = timerecordRaw.getProcessingtypeactivation_id();
            if(timerecord_activationId>0L) {
                WiSQLiteOpenHelper dbhelper = WibaseDB.getSqlHelper(context);
                ProcessingtypeActivation activation = dbhelper.select(ProcessingtypeActivation.class, timerecord_activationId);
                if(activation!=null) {
                    otherProcessingId = activation.getProcessing_id();
                    if(otherProcessingId<=0 || otherProcessingId == processing_id) {
                        otherProcessingId = 0L;
                    }
                }
            }
        }
        return otherProcessingId;
    }

    /**
     * True only for a remote record whose processing_id and processingtypeactivation_id are both
     * 0; a null record gives false.
     */
    public synchronized static boolean isRemoteTimerecordWithoutProcessing(Context context, TimerecordRaw timerecordRaw) {
        if(timerecordRaw!=null)
            return timerecordRaw.isRemoterecord()
                    && timerecordRaw.getProcessing_id()==0
                    && timerecordRaw.getProcessingtypeactivation_id()==0;
        else
            return false;
    }
}
