/*
 * Clears person attributes in the PersonMobile table according to each person's latest Personlog,
 * and checks a person's job type. resetAttributeByPersonlogs loads all Personlogs and
 * filterLastLogForPersons reduces them to one per person. createResetStatement then turns each
 * chosen log of type 6 or 8 into an update that sets tag or loginname to null, and all updates go
 * to the helper in one batch. isDriver counts PersonJobtype rows for a person with jobtype_id 1.
 * Every public method is static and synchronized on the class.
 */
package com.tormetra.base.db;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.stat.UpdateStatement;
import com.tormetra.base.pojo.PersonJobtype;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Personlog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PersonDAO {

    private static final String LOGTAG = PersonDAO.class.getName();

    /**
     * Persons whose latest log has any other type are left untouched; with no logs at all the
     * method returns before any update is built.
     */
    public synchronized static void resetAttributeByPersonlogs(Context context) {
        WiSQLiteOpenHelper dbhelper = WibaseDB.getSqlHelper(context);
        List<Personlog> personlogs = dbhelper.select(Personlog.class, "person_id");
        if (personlogs == null || personlogs.isEmpty()) return;

        /*
         *  Die Personlogs sind hier nach Person sortiert.
         *  Jetzt bilden wir eine Map mit dem jeweils letzten
         *  Log pro Person. Deren Key ist person_id.
         */
        Map<Long, Personlog> sortedByPerson = filterLastLogForPersons(personlogs);
        List<UpdateStatement> statements = new ArrayList<>();
        for(Personlog personlog : sortedByPerson.values()) {
            // Only the latest log counts: a person with a type 6 log followed by a newer type 5
            // log gets no reset.
            if(personlog.getLogtype_id()==6L)
                statements.add(createResetStatement(personlog, "tag"));
            else if(personlog.getLogtype_id()==8L) {
                statements.add(createResetStatement(personlog, "loginname"));
            }
        }
        // The statement list is empty when no person's latest log has type 6 or 8.
        dbhelper.updateByStatements(statements);
    }


    /**
     * Builds an update against PersonMobile that sets the given column to null on the row whose id
     * equals the log's person_id; for person 17 the where parameter is the string "17".
     */
    private static UpdateStatement createResetStatement(Personlog personlog, String attribute) {
        Map<String,Object> updateData = new HashMap<>();
        updateData.put(attribute, null);
        WiLog.d(LOGTAG, "resetTagsByPersonlogs: SETTING " + attribute + " OF PERSON WITH ID " + personlog.getPerson_id() + " TO NULL!");
        String whereclause = "id = ?";
        String[] whereparams = new String[1];
        whereparams[0] = "" + personlog.getPerson_id();
        return new UpdateStatement(PersonMobile.class, updateData, whereclause, whereparams);
    }



    /**
     * Liefert pro Person den Personlog mit dem jüngsten Zeitstempel.
     *
     * @param listPersonlog alle Personlogs
     * @return Map von person_id auf den letzten Personlog
     */

    private synchronized static Map<Long, Personlog> filterLastLogForPersons(List<Personlog> listPersonlog) {
        Personlog existingPersonlog;
        Map<Long, Personlog> mapPersonlogs = new HashMap<>();
        // The map does not depend on the input being sorted; input order only matters among logs
        // with equal timestamps.
        for(Personlog personlog : listPersonlog) {
            long person_id = personlog.getPerson_id();
            existingPersonlog = mapPersonlogs.get(person_id);
            if(existingPersonlog==null) {
                mapPersonlogs.put(person_id, personlog);
            } else {
                // A missing timestamp counts as 0, so any log with a positive timestamp beats one
                // without.
                long newLogtimestamp = personlog.getLogtimestamp()!=null ? personlog.getLogtimestamp().longValue() : 0L;
                long existingLogtimestamp = existingPersonlog.getLogtimestamp()!=null ? existingPersonlog.getLogtimestamp().longValue() : 0L;
                if(newLogtimestamp>existingLogtimestamp) {
                    mapPersonlogs.put(person_id, personlog);
                } else if(newLogtimestamp==existingLogtimestamp) {
                    // Bei gleichen Zeitstempeln haben die Logtypen 5 und 7 Vorrang.
                    if(personlog.getLogtype_id()==5L || personlog.getLogtype_id()==7L) {
                        // With equal timestamps a type 5 or 7 log replaces the stored one and any
                        // other type keeps the earlier one: (100, type 6) then (100, type 5)
                        // leaves type 5, and (100, type 5) then (100, type 6) also leaves type 5.
                        mapPersonlogs.put(person_id, personlog);
                    }
                }
            }
        }
        return mapPersonlogs;
    }

    /**
     * Returns true when at least one PersonJobtype row links the person to jobtype_id 1; both ids
     * are passed as strings in the where parameters.
     */
    public static synchronized boolean isDriver(Context context, long person_id) {
        WiSQLiteOpenHelper dbhelper = WibaseDB.getSqlHelper(context);
        String[] whereparams = new String[] {""+person_id, "1"};
        long count = dbhelper.selectCount(PersonJobtype.class, "person_id = ? AND jobtype_id = ?", whereparams);
        return count>0;
    }
}
