/*
 * Keeps running totals in SimpleStatistic rows, one row per combination of processing_id, type and
 * attribute. Both updateSumInSimpleStatistic overloads look the row up with getSimpleStatistic,
 * add the given amount and write it back, or insert a new row when none exists. The long overload
 * touches only longvalue and the double overload only floatvalue. Totals never go below zero. All
 * methods synchronize on the class, so calls through this class do not interleave their read and
 * write.
 */
package com.tormetra.base.db;

import android.content.Context;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.simple.SimpleStatistic;

import java.util.List;

public class SimpleStatisticDAO {


    public synchronized static void updateSumInSimpleStatistic(Context context,
                                                               long processing_id,
                                                               String type,
                                                               String attribute,
                                                               long longvalue) {
        WiSQLiteOpenHelper dbhelper = WibaseDB.getSqlHelper(context);
        SimpleStatistic statistic = getSimpleStatistic(context, processing_id, type, attribute);
        if(statistic!=null) {
            long sum = statistic.getLongvalue();
            sum = sum + longvalue;
            // Negative amounts subtract, but the total is clamped: a stored 5 plus -8 becomes 0,
            // not -3.
            if(sum<0) sum = 0L;
            statistic.setLongvalue(sum);
            dbhelper.update(statistic);
        } else {
            statistic = new SimpleStatistic();
            statistic.setProcessing_id(processing_id);
            statistic.setType(type);
            statistic.setAttribute(attribute);
            // A new row starts at the amount, or at 0 if the amount is negative, and is inserted
            // with insertWithNextPositiveId.
            if(longvalue<0) longvalue = 0L;
            statistic.setLongvalue(longvalue);
            dbhelper.insertWithNextPositiveId(statistic);
        }
    }


    public synchronized static void updateSumInSimpleStatistic(Context context,
                                                               long processing_id,
                                                               String type,
                                                               String attribute,
                                                               double floatvalue) {
        WiSQLiteOpenHelper dbhelper = WibaseDB.getSqlHelper(context);
        SimpleStatistic statistic = getSimpleStatistic(context, processing_id, type, attribute);
        if(statistic!=null) {
            double sum = statistic.getFloatvalue();
            sum = sum + floatvalue;
            // Same clamping for the double total: a stored 2.5 plus -4.0 becomes 0.0.
            if(sum<0.0) sum = 0.0;
            statistic.setFloatvalue(sum);
            dbhelper.update(statistic);
        } else {
            statistic = new SimpleStatistic();
            statistic.setProcessing_id(processing_id);
            statistic.setType(type);
            statistic.setAttribute(attribute);
            if(floatvalue<0) floatvalue = 0;
            statistic.setFloatvalue(floatvalue);
            dbhelper.insertWithNextPositiveId(statistic);
        }
    }

    /**
     * Returns the first matching row, or null if nothing matches or select returns null; any
     * further duplicate rows are ignored.
     */
    public synchronized static SimpleStatistic getSimpleStatistic(Context context, long processing_id, String type, String attribute) {
        WiSQLiteOpenHelper dbhelper = WibaseDB.getSqlHelper(context);
        String[] whereparams = new String[] {""+processing_id, type, attribute};
        List<SimpleStatistic> listStatistics = dbhelper.select(SimpleStatistic.class, "processing_id = ? AND type = ? AND attribute = ?", whereparams);
        SimpleStatistic simpleStatistic = null;
        if(listStatistics!=null && !listStatistics.isEmpty()) {
            simpleStatistic = listStatistics.get(0);
        }
        return simpleStatistic;
    }
}
