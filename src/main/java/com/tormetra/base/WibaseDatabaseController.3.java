package com.tormetra.base;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.stat.DeleteStatement;
import com.tormetra.base.db.TimerecordDAO;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Processingtype;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.TimerecordMobile;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleCrop;
import com.tormetra.base.pojo.simple.SimpleLocation;
import com.tormetra.base.pojo.simple.SimplePlanting;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.SimpleProcessingEvent;
import com.tormetra.base.pojo.simple.SimpleProcessingpart;
import com.tormetra.base.pojo.simple.SimpleStocktype;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.pojo.simple.TimerecordRawStatus;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WibaseDatabaseController {

    /**
     * Open records older than this are ignored by getLastIncompleteTimerecordRaw: 15 h =
     * 54,000,000 ms, so a record started 16 hours ago no longer counts as open.
     */
    private long maxMillisBetweenTimerecordStartAndEnd = 15 * 60 * 60 * 1000L;
    private WiSQLiteOpenHelper sqlHelper;


    //Gehoert der Timerecord zu einem anderen Vorgang, wird er beendet und eine Sekunde spaeter ein neuer begonnen
    private boolean maybeEditTimerecordInMultiprocessing(long processingId, TimerecordRaw timerecordRaw, long endTime, boolean multiprocessingStatus){

        // The record is split only if it belongs to another processing, another simple processing,
        // or is a remote record without processing. Otherwise nothing is written and false is
        // returned.
        long otherProcessingId = TimerecordDAO.getOtherProcessingIdForTimerecord(getContext(), processingId, timerecordRaw);
        long otherSimpleProcessingId = TimerecordDAO.getOtherSimpleProcessingIdForTimerecord(getContext(), processingId, timerecordRaw);
        boolean remoteWithoutProcessing = TimerecordDAO.isRemoteTimerecordWithoutProcessing(getContext(), timerecordRaw);
        if(otherProcessingId <= 0 && otherSimpleProcessingId <= 0 && !remoteWithoutProcessing){
            return false;
        }

        editTimerecordEnd(processingId, getPersonMobileByTimerecordRaw(timerecordRaw), timerecordRaw, endTime);
        // The new record starts one second after the old end, so the two never overlap. An end of
        // 10:00:00.000 gives a start of 10:00:01.000.
        long startTime = endTime + 1000L;
        String tag = timerecordRaw.getTag();
        TimerecordRaw newTimerecordRaw;
        if(tag != null && !tag.isEmpty()){
            newTimerecordRaw = editTimerecordStartByTag(processingId, tag, startTime);
        } else {
            newTimerecordRaw = editTimerecordStartByBarcode(processingId, timerecordRaw.getBarcode(), startTime);
        }

        // The end status links forward to the new record through post_timerecordraw_id. It can
        // only be built after the new record has been inserted and has its id.
        TimerecordRawStatus end = new TimerecordRawStatus();
        end.setTimerecordraw_id(timerecordRaw.getId());
        end.setEnd_timerecordstatustype_id(1L);
        end.setProtocoleventtype_id(3L);
        end.setPost_timerecordraw_id(newTimerecordRaw.getId());
        sqlHelper.insertWithNextPositiveId(end);

        // The start status links back to the closed record, so the old and new records form a
        // chain in both directions.
        TimerecordRawStatus start = new TimerecordRawStatus();
        start.setTimerecordraw_id(newTimerecordRaw.getId());
        start.setPre_timerecordraw_id(timerecordRaw.getId());
        if(multiprocessingStatus){
            start.setStart_timerecordstatustype_id(5L);
            start.setProtocoleventtype_id(5L);
        } else {
            start.setStart_timerecordstatustype_id(1L);
            start.setProtocoleventtype_id(3L);
        }
        sqlHelper.insertWithNextPositiveId(start);
        return true;
    }

    public boolean hasTimerecordOnLocationToday(long processingId, String tag, String barcode){

        long locationId = getLocationId(processingId);
        // Without a location (id 0), the result is always false.
        if(locationId > 0){

            // Today means from midnight UTC, not local midnight.
            Calendar calendar = DatetimeUtils.getCalenderUTC();
            DatetimeUtils.rollToFirstMillisecondOfDay(calendar);
            long todayTimemillis = calendar.getTimeInMillis();

            String[] whereArgs = new String[3];
            String field = null;
            // The tag takes precedence over the barcode. A known person is matched by person_id,
            // so records made with either the tag or the barcode are found.
            if(tag != null && !tag.isEmpty()){
                PersonMobile person = getPersonMobileByTag(tag);
                if(person == null) {
                    whereArgs[0] = tag;
                    field = "tag";
                } else {
                    whereArgs[0] = person.getId() + "";
                    field = "person_id";
                }
            } else if(barcode != null && !barcode.isEmpty()){
                PersonMobile person = getPersonMobileByBarcode(barcode);
                if(person == null){
                    whereArgs[0] = barcode;
                    field = "barcode";
                } else {
                    whereArgs[0] = person.getId() + "";
                    field = "person_id";
                }
            }
            // field stays null when both tag and barcode are empty, and the result is then false.
            if(field != null){

                String where = field + " = ? AND start >= ? AND location_id = ?";

                whereArgs[1] = todayTimemillis + "";
                whereArgs[2] = locationId + "";

                long count = sqlHelper.selectCount(TimerecordRaw.class, where, whereArgs);
                if(count > 0){
                    return true;
                }
                // Finished TimerecordMobile rows are searched only for a known person, since they
                // are matched by person_id alone.
                if(field.equals("person_id")) {
                    //Auch schon abgeschlossene Timerecords werden beruecksichtigt...
                    count = sqlHelper.selectCount(TimerecordMobile.class, where, whereArgs);
                    if (count > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public long getLocationId(long processingId){

        // The first simple location wins, then the first planting. 0 means neither exists.
        List<SimpleLocation> simpleLocations = getSimpleLocationsBySimpleProcessingId(processingId);
        if(simpleLocations != null && !simpleLocations.isEmpty()){
            return simpleLocations.get(0).getLocation_id();
        } else {
            List<SimplePlanting> simplePlantings = getSimplePlantingsBySimpleProcessingId(processingId, "");
            if(simplePlantings != null && !simplePlantings.isEmpty()){
                return simplePlantings.get(0).getLocation_id();
            }
        }

        return 0;
    }

    public Location getLocationById(long locationId){
        return sqlHelper.select(Location.class, locationId);
    }

    public void editTimerecordForWorkbreakByTag(long simpleProcessingId, String tag){
        editTimerecordForWorkbreakByTagOrBarcode(true, simpleProcessingId, tag);
    }

    public void editTimerecordForWorkbreakByBarcode(long simpleProcessingId, String barcode){
        editTimerecordForWorkbreakByTagOrBarcode(false, simpleProcessingId, barcode);
    }

    private void editTimerecordForWorkbreakByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode){

        long now = DatetimeUtils.currentTimeMillisUTC();
        TimerecordRaw openTimerecordRaw = (tagMode)? getLastIncompleteTimerecordRaw(tagOrBarcode, null, null) : getLastIncompleteTimerecordRaw(null, tagOrBarcode, null);
        if(openTimerecordRaw != null){
            // The record end and the break share the same timestamp, so the break begins exactly
            // where the work ended.
            editTimerecordEnd(simpleProcessingId, openTimerecordRaw, now);
            if(tagMode){
                addSimpleBreak(simpleProcessingId, tagOrBarcode, null, now);
            } else {
                addSimpleBreak(simpleProcessingId, null, tagOrBarcode, now);
            }
        }
    }

    public void editTimerecordForWorkcontinueByTag(long simpleProcessingId, String tag){
        editTimerecordForWorkcontinueByTagOrBarcode(true, simpleProcessingId, tag);
    }

    public void editTimerecordForWorkcontinueByBarcode(long simpleProcessingId, String barcode){
        editTimerecordForWorkcontinueByTagOrBarcode(false, simpleProcessingId, barcode);
    }

    private void editTimerecordForWorkcontinueByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode){

        long now = DatetimeUtils.currentTimeMillisUTC();
        // A new record is started even if one is still open. The breaks for the tag or barcode are
        // deleted only afterwards.
        editTimerecordStartByTagOrBarcode(tagMode, simpleProcessingId, tagOrBarcode, now, false);
        if(tagMode){
            deleteSimpleBreaks(simpleProcessingId, tagOrBarcode, null);
        } else {
            deleteSimpleBreaks(simpleProcessingId, null, tagOrBarcode);
        }
    }

    //Beende den Timerecord für den aktuellen Wechsel des Arbeitsbereichs (Standort).
    //Erzeuge bewusst keinen neuen Datensatz in simplebreak
    public TimerecordRawStatus editTimerecordEndForLocationChangeByTag(long simpleProcessingId, String tag, long now){
        return editTimerecordEndForLocationChangeByTagOrBarcode(true, simpleProcessingId, tag, now);
    }

    public TimerecordRawStatus editTimerecordEndForLocationChangeByBarcode(long simpleProcessingId, String barcode, long now){
        return editTimerecordEndForLocationChangeByTagOrBarcode(false, simpleProcessingId, barcode, now);
    }

    private TimerecordRawStatus editTimerecordEndForLocationChangeByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode, long now){
        TimerecordRaw oldOpenTimerecordRaw = (tagMode)? getLastIncompleteTimerecordRaw(tagOrBarcode, null, null) : getLastIncompleteTimerecordRaw(null, tagOrBarcode, null);
        // Returns null when no open record exists, so the caller has no status id to hand to the
        // start step.
        if(oldOpenTimerecordRaw != null) {
            editTimerecordEnd(simpleProcessingId, oldOpenTimerecordRaw, now);
            // This end status has no post_timerecordraw_id yet.
            // editTimerecordStartForLocationChangeByTagOrBarcode fills it in later from the id
            // returned here.
            TimerecordRawStatus end = new TimerecordRawStatus();
            end.setTimerecordraw_id(oldOpenTimerecordRaw.getId());
            end.setEnd_timerecordstatustype_id(1L);
            end.setProtocoleventtype_id(3L);
            sqlHelper.insertWithNextPositiveId(end);
            return end;
        }
        return null;
    }

    //Beginne einen neuen Timerecord fuer den aktuellen Wechsel des Arbeitsbereichs (Standort).
    //Erzeuge bewusst keinen neuen Datensatz in simplebreak
    public void editTimerecordStartForLocationChangeByTag(long simpleProcessingId, String newTag, long now, long lastTimerecordRawStatusId){
        editTimerecordStartForLocationChangeByTagOrBarcode(true, simpleProcessingId, newTag, now, lastTimerecordRawStatusId);
    }

    public void editTimerecordStartForLocationChangeByBarcode(long simpleProcessingId, String newBarcode, long now, long lastTimerecordRawStatusId){
        editTimerecordStartForLocationChangeByTagOrBarcode(false, simpleProcessingId, newBarcode, now, lastTimerecordRawStatusId);
    }

    private void editTimerecordStartForLocationChangeByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode, long now, long lastTimerecordRawStatusId){
        TimerecordRaw newOpenTimerecordRaw = editTimerecordStartByTagOrBarcode(tagMode, simpleProcessingId, tagOrBarcode, now, false);
        // The status may be missing, for example when the end step returned null. The new record
        // then starts without a pre link and no status is updated.
        TimerecordRawStatus lastTimerecordRawStatus = sqlHelper.select(TimerecordRawStatus.class, lastTimerecordRawStatusId);
        TimerecordRawStatus start = new TimerecordRawStatus();
        start.setTimerecordraw_id(newOpenTimerecordRaw.getId());
        start.setStart_timerecordstatustype_id(1L);
        start.setProtocoleventtype_id(3L);
        if(lastTimerecordRawStatus != null){
            start.setPre_timerecordraw_id(lastTimerecordRawStatus.getTimerecordraw_id());
        }
        sqlHelper.insertWithNextPositiveId(start);
        if(lastTimerecordRawStatus != null) {
            // The earlier end status is updated only after the start status has been inserted, and
            // its booked flag is cleared together with the new post link.
            lastTimerecordRawStatus.setPost_timerecordraw_id(newOpenTimerecordRaw.getId());
            lastTimerecordRawStatus.setBooked(false);
            sqlHelper.update(lastTimerecordRawStatus);
        }
    }

    public void switchTimerecordByTag(long simpleProcessingId, String tag, long endDatetime, long startDelta){
        switchTimerecordByTagOrBarcode(true, simpleProcessingId, tag, endDatetime, startDelta);
    }

    public void switchTimerecordByBarcode(long simpleProcessingId, String barcode, long endDatetime, long startDelta){
        switchTimerecordByTagOrBarcode(false, simpleProcessingId, barcode, endDatetime, startDelta);
    }

    private void switchTimerecordByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode, long endDatetime, long startDelta){
        ProcessingtypeActivation lastProcessingtypeActivation = getLastProcessingtypeActivation(simpleProcessingId);
        switchTimerecordByTagOrBarcode(tagMode, lastProcessingtypeActivation, tagOrBarcode, endDatetime, startDelta);
    }

    public void switchTimerecordByTag(ProcessingtypeActivation activation, String tag, long endDatetime, long startDelta){
        switchTimerecordByTagOrBarcode(true, activation, tag, endDatetime, startDelta);
    }

    public void switchTimerecordByBarcode(ProcessingtypeActivation activation, String barcode, long endDatetime, long startDelta){
        switchTimerecordByTagOrBarcode(false, activation, barcode, endDatetime, startDelta);
    }

    private void switchTimerecordByTagOrBarcode(boolean tagMode, ProcessingtypeActivation activation, String tagOrBarcode, long endDatetime, long startDelta){
        TimerecordRaw openTimerecordRaw = (tagMode)? getLastIncompleteTimerecordRaw(tagOrBarcode, null, null) : getLastIncompleteTimerecordRaw(null, tagOrBarcode, null);
        // Nothing is ended or started when no open record exists for the tag or barcode, including
        // one older than 15 hours.
        if(openTimerecordRaw != null){
            editTimerecordEnd(activation.getProcessing_id(), openTimerecordRaw, endDatetime);
            // The new start is endDatetime + startDelta. An end of 12:00:00 with a delta of 1000
            // gives 12:00:01. No start protocol status is written.
            editTimerecordStartByTagOrBarcode(tagMode, activation, tagOrBarcode, endDatetime + startDelta, false);
        }
    }

    public TimerecordRaw editTimerecordStartByTag(long simpleProcessingId, String tag, long startTime){
        return editTimerecordStartByTagOrBarcode(true, simpleProcessingId, tag, startTime, false);
    }

    public TimerecordRaw editTimerecordStartByBarcode(long simpleProcessingId, String barcode, long startTime){
        return editTimerecordStartByTagOrBarcode(false, simpleProcessingId, barcode, startTime, false);
    }

    private TimerecordRaw editTimerecordStartByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode, long startTime, boolean createProtocol){
        ProcessingtypeActivation lastProcessingtypeActivation = getLastProcessingtypeActivation(simpleProcessingId);
        return editTimerecordStartByTagOrBarcode(tagMode, lastProcessingtypeActivation, tagOrBarcode, startTime, createProtocol);
    }

    private TimerecordRaw editTimerecordStartByTagOrBarcode(boolean tagMode, ProcessingtypeActivation activation, String tagOrBarcode, long startTime, boolean createProtocol){

        TimerecordRaw timerecordRaw = new TimerecordRaw();
        // activation must not be null here, and the record's location comes from the activation's
        // processing.
        timerecordRaw.setProcessingtypeactivation_id(activation.getId());
        timerecordRaw.setLocation_id(getLocationId(activation.getProcessing_id()));

        PersonMobile person;
        if(tagMode){
            person = getPersonMobileByTag(tagOrBarcode);
            timerecordRaw.setTag(tagOrBarcode);
        } else {
            person = getPersonMobileByBarcode(tagOrBarcode);
            timerecordRaw.setBarcode(tagOrBarcode);
        }
        // person_id is set only when the tag or barcode matches a person. Otherwise only the raw
        // tag or barcode is stored, which is why the lookups fall back to those columns.
        if(person != null){
            timerecordRaw.setPerson_id(person.getId());
        }
        timerecordRaw.setStart(startTime);
        sqlHelper.insertWithNextPositiveId(timerecordRaw);

        if(createProtocol){
            TimerecordRawStatus start = new TimerecordRawStatus();
            start.setTimerecordraw_id(timerecordRaw.getId());
            start.setStart_timerecordstatustype_id(2L);
            start.setProtocoleventtype_id(4L);
            sqlHelper.insertWithNextPositiveId(start);
        }

        addSimpleProtocolEntryByTimerecordRawStart(activation.getProcessing_id(), person, timerecordRaw);
        // Starting a record moves one count from not_present to present.
        // editTimerecordEndProtocolAndStatistic reverses this on end.
        updateSumInSimpleStatistic(activation.getProcessing_id(), "TIMERECORD", "present", 1L);
        updateSumInSimpleStatistic(activation.getProcessing_id(), "TIMERECORD", "not_present", -1L);

        // On every start, all simple processing events of the processing are deleted, but only
        // when the helper supports that model class.
        if(sqlHelper.isModelClassSupported(SimpleProcessingEvent.class)){
            //Entferne die simpleProcessingevents des Vorgangs:
            DeleteStatement deleteStatement = new DeleteStatement(SimpleProcessingEvent.class, "processing_id = ?", new String[]{activation.getProcessing_id() + ""});
            sqlHelper.deleteByStatement(deleteStatement);
        }

        return timerecordRaw;
    }

    private void editTimerecordEnd(long processingId, TimerecordRaw timerecordRaw, long endTime){
        editTimerecordEnd(processingId, null, timerecordRaw, endTime);
    }

    private void editTimerecordEnd(long processingId, PersonMobile person, TimerecordRaw timerecordRaw, long endTime){

        // The end activation is recorded only when the processing has an activation.
        ProcessingtypeActivation lastProcessingtypeActivation = getLastProcessingtypeActivation(processingId);
        if(lastProcessingtypeActivation != null) {
            timerecordRaw.setEndprocessingtypeactivation_id(lastProcessingtypeActivation.getId());
        }
        timerecordRaw.setEnd(endTime);
        timerecordRaw.setFinished(true);
        sqlHelper.update(timerecordRaw);

        // The person is looked up only when the caller did not pass one.
        if(person == null){
            person = getPersonMobileByTimerecordRaw(timerecordRaw);
        }

        long simpleProcessingIdForRemoteTimerecord = TimerecordDAO.getOtherSimpleProcessingIdForTimerecord(getContext(), processingId, timerecordRaw);
        long processingIdForRemoteTimerecord = TimerecordDAO.getOtherProcessingIdForTimerecord(getContext(), processingId, timerecordRaw);

        // A record owned by another simple processing gets its end protocol and statistic there. A
        // record owned by another processing only gets a protocol entry here, tagged with its
        // processingtype. In every other case, protocol and statistic go to this processing.
        if(simpleProcessingIdForRemoteTimerecord > 0){
            editTimerecordEndProtocolAndStatistic(simpleProcessingIdForRemoteTimerecord, person, timerecordRaw);
        } else if(processingIdForRemoteTimerecord > 0){
            addSimpleProtocolEntryByTimerecordRawEnd(processingId, person, timerecordRaw, timerecordRaw.getProcessingtype_id());
        } else {
            editTimerecordEndProtocolAndStatistic(processingId, person, timerecordRaw);
        }
    }

    private void editTimerecordEndProtocolAndStatistic(long processingId, PersonMobile person, TimerecordRaw timerecordRaw){
        addSimpleProtocolEntryByTimerecordRawEnd(processingId, person, timerecordRaw);
        // not_present is incremented for every end, while present is decremented only under the
        // condition below.
        updateSumInSimpleStatistic(processingId, "TIMERECORD", "not_present", 1L);

        SimpleProcessing simpleProcessing = getSimpleProcessing(processingId);
        if(simpleProcessing != null) {
            if (simpleProcessing.getStart() <= timerecordRaw.getStart()) {
                //Nur abziehen, wenn der Timerecord nicht vor dem Beginn des Vorgangs begonnen hat.
                updateSumInSimpleStatistic(processingId, "TIMERECORD", "present", -1L);
            }
        }
    }

    public TimerecordRaw getLastIncompleteTimerecordRaw(String tag, String barcode, String username){

        String where = null;
        String[] whereArgs = new String[1];

        // Precedence is tag, then barcode, then username. A username matches only through a
        // person, never directly on a column.
        if(tag != null && !tag.isEmpty()){
            PersonMobile person = getPersonMobileByTag(tag);
            if(person != null){
                where = "person_id = ?";
                whereArgs[0] = person.getId() + "";
            } else {
                where = "tag = ?";
                whereArgs[0] = tag;
            }
        } else if (barcode != null && !barcode.isEmpty()) {
            PersonMobile person = getPersonMobileByBarcode(barcode);
            if(person != null){
                where = "person_id = ?";
                whereArgs[0] = person.getId() + "";
            } else {
                where = "barcode = ?";
                whereArgs[0] = barcode;
            }
        } else if (username != null && !username.isEmpty()) {
            PersonMobile person = getPersonMobileByUsername(username);
            if(person != null){
                where = "person_id = ?";
                whereArgs[0] = person.getId() + "";
            }
        }
        if(where != null){
            // Only the record with the highest start is checked. If that newest record is already
            // ended, an older open record for the same person is never returned.
            TimerecordRaw timerecordRaw = sqlHelper.selectHighest(TimerecordRaw.class, "start", where, whereArgs);
            if(timerecordRaw != null && timerecordRaw.getEnd() == 0){
                long currentDeltaInMillis = DatetimeUtils.currentTimeMillisUTC() - timerecordRaw.getStart();
                // A record started more than 15 hours before now is treated as not open and null
                // is returned, even though its end is still 0.
                if(currentDeltaInMillis <= maxMillisBetweenTimerecordStartAndEnd){
                    return timerecordRaw;
                }
            }
        }
        return null;
    }

    public PersonMobile getPersonMobileByUsername(String username){
        // Concatenating with "" turns a null username into the text "null".
        List<PersonMobile> linkedPersons = sqlHelper.select(PersonMobile.class, "loginname", "=", username + "");
        if(linkedPersons != null && !linkedPersons.isEmpty()){
            return linkedPersons.get(0);
        }
        return null;
    }

    public List<Processingtype> getProcessingtypes(){
        List<Processingtype> processingtypes = sqlHelper.select(Processingtype.class);
        processingtypes = localizeLabel(processingtypes, Constants.LANGRESOURCE.PROCESSINGTYPE_DESCRIPTION);
        // Sorting happens after localization, using Processingtype's own ordering.
        Collections.sort(processingtypes);
        return processingtypes;
    }

    public List<Stocktype> getStocktypes(){
        List<Stocktype> stocktypes = sqlHelper.select(Stocktype.class);
        stocktypes = localizeLabel(stocktypes, Constants.LANGRESOURCE.STOCKTYPE_DESCRIPTION);
        return stocktypes;
    }

    public Stocktype getStocktype(long id){
        Stocktype stocktype = sqlHelper.select(Stocktype.class, id);
        stocktype = localizeLabel(stocktype, Constants.LANGRESOURCE.STOCKTYPE_DESCRIPTION);
        return stocktype;
    }

    public List<Processingtype> getProcessingtypes(List<String> hiddenProcessingtypeIds){
        // Processing types whose id is in hiddenProcessingtypeIds are left out.
        List<Processingtype> processingtypes = sqlHelper.selectNotIn(Processingtype.class, "id", hiddenProcessingtypeIds);
        processingtypes = localizeLabel(processingtypes, Constants.LANGRESOURCE.PROCESSINGTYPE_DESCRIPTION);
        Collections.sort(processingtypes);
        return processingtypes;
    }

    public Processingtype getProcessingtype(long processingtypeId){
        Processingtype processingtype = sqlHelper.select(Processingtype.class, processingtypeId);
        processingtype = localizeLabel(processingtype, Constants.LANGRESOURCE.PROCESSINGTYPE_DESCRIPTION);
        return processingtype;
    }

    /**
     * Returns the earliest-started open, non-aborted processing created by this person.
     */
    public SimpleProcessing getActiveSimpleProcessing(long personId) {
        String[] whereArgs = new String[4];
        whereArgs[0] = personId + "";
        whereArgs[1] = 0 + "";
        whereArgs[2] = 0 + "";
        whereArgs[3] = 0 + "";
        return sqlHelper.selectLowest(SimpleProcessing.class, "start", "creator_person_id = ? AND start > ? AND end = ? and ABORTED = ?", whereArgs);
    }

    /**
     * Returns the latest-started open, non-aborted processing of any creator.
     */
    public SimpleProcessing getActiveSimpleProcessing() {
        String[] whereArgs = new String[3];
        whereArgs[0] = 0 + "";
        whereArgs[1] = 0 + "";
        whereArgs[2] = 0 + "";
        return sqlHelper.selectHighest(SimpleProcessing.class, "start", "start > ? AND end = ? AND ABORTED = ?", whereArgs);
    }

    public TimerecordRaw getActiveTimerecordRawByUserId(long userId){
        // Returns the first unfinished record of the user. This call does not set which one that
        // is when several exist.
        List<TimerecordRaw> timerecordRaws = sqlHelper.select(TimerecordRaw.class, "person_id = ? AND finished = ?", new String[]{"" + userId, 0 + ""});
        if(timerecordRaws != null && !timerecordRaws.isEmpty()){
            return timerecordRaws.get(0);
        }
        return null;
    }

    public SimpleProcessing getSimpleProcessing(long id){
        return sqlHelper.select(SimpleProcessing.class, id);
    }

    public SimpleProcessing getSimpleProcessingByProcessingId(long processingId){
        // Maps a processingorigin_id to the simple processing of the first matching activation.
        List<ProcessingtypeActivation> activations = sqlHelper.select(ProcessingtypeActivation.class, "processingorigin_id = ?", new String[]{"" + processingId});
        if(activations != null && !activations.isEmpty()){
            return getSimpleProcessing(activations.get(0).getProcessing_id());
        }
        return null;
    }

    public SimpleProcessingpart getSimpleProcessingpart(long id){
        return sqlHelper.select(SimpleProcessingpart.class, id);
    }

    public void deleteSimpleProcessingparts(long processingId){
        // Parts are deleted one row at a time. A null result deletes nothing.
        List<SimpleProcessingpart> simpleProcessingparts = sqlHelper.select(SimpleProcessingpart.class, "processing_id = ?", new String[]{processingId + ""});
        if(simpleProcessingparts != null){
            for(SimpleProcessingpart simpleProcessingpart: simpleProcessingparts){
                sqlHelper.delete(simpleProcessingpart);
            }
        }
    }

    public void deleteSimpleCrops(long processingId){
        List<SimpleCrop> simpleCrops = getSimpleCrops(processingId);
        if(simpleCrops != null){
            for(SimpleCrop simpleCrop: simpleCrops){
                sqlHelper.delete(simpleCrop);
            }
        }
    }

    public void deleteSimpleStocktypes(long processingId, boolean removed){
        List<SimpleStocktype> simpleStocktypes = getSimpleStocktypes(processingId, removed);
        if(simpleStocktypes != null){
            for(SimpleStocktype simpleStocktype: simpleStocktypes){
                sqlHelper.delete(simpleStocktype);
            }
        }
    }

}
