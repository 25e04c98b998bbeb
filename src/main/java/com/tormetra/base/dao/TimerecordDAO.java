package com.tormetra.base.dao;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.TimerecordMobile;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.pojo.simple.TimerecordRawStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Time records (TimerecordRaw) and their status rows, over the database controller.
 */
public class TimerecordDAO {

    private final WibaseDatabaseController controller;

    public TimerecordDAO(WibaseDatabaseController controller) {
        this.controller = controller;
    }

    private WiSQLiteOpenHelper getSqlHelper() {
        return controller.getSqlHelper();
    }

    public TimerecordRaw getTimerecordRaw(long timerecordRawId) {
        return getSqlHelper().select(TimerecordRaw.class, timerecordRawId);
    }

    /**
     * The TimerecordMobile the raw record was posted as, or null before it is posted.
     */
    public TimerecordMobile getTimerecordMobile(long timerecordRawId) {
        TimerecordRaw timerecordRaw = getTimerecordRaw(timerecordRawId);
        if (timerecordRaw != null && timerecordRaw.getTimerecordmobile_id() > 0) {
            return getSqlHelper().select(TimerecordMobile.class, timerecordRaw.getTimerecordmobile_id());
        }
        return null;
    }

    /**
     * The person's newest record if it has no end yet and started at most maxMillis ago, else null.
     */
    public TimerecordRaw getLastIncompleteTimerecordRaw(long personId, long maxMillis) {
        TimerecordRaw timerecordRaw = getSqlHelper().selectHighest(TimerecordRaw.class, "start", "person_id = ?", new String[]{personId + ""});
        if (timerecordRaw != null && timerecordRaw.getEnd() == 0
                && DatetimeUtils.currentTimeMillisUTC() - timerecordRaw.getStart() <= maxMillis) {
            return timerecordRaw;
        }
        return null;
    }

    public PersonMobile getPersonMobile(long personId) {
        return controller.getPersonMobile(personId);
    }

    public void insert(TimerecordRaw timerecordRaw) {
        controller.insertWithNextPositiveId(timerecordRaw);
    }

    public void insert(TimerecordRawStatus timerecordRawStatus) {
        controller.insertWithNextPositiveId(timerecordRawStatus);
    }

    public void update(TimerecordRaw timerecordRaw) {
        getSqlHelper().update(timerecordRaw);
    }

    /**
     * The local records since start that belong to one of the activations, ordered by start; with
     * no activations, all local records since start.
     */
    public List<TimerecordRaw> getTimerecordRaws(List<ProcessingtypeActivation> activations, long start) {
        List<String> whereArgs = new ArrayList<>();
        whereArgs.add(start + "");
        whereArgs.add("0");
        StringBuilder where = new StringBuilder("start >= ? AND remoterecord = ?");
        if (activations != null && !activations.isEmpty()) {
            where.append(" AND processingtypeactivation_id IN (");
            for (int i = 0; i < activations.size(); i++) {
                where.append(i == 0 ? "?" : ",?");
                whereArgs.add(activations.get(i).getId() + "");
            }
            where.append(")");
        }
        return getSqlHelper().select(TimerecordRaw.class, where.toString(), whereArgs.toArray(new String[0]), "start");
    }
}
