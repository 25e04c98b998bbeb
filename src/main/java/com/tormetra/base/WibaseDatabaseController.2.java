package com.tormetra.base;

import com.tormetra.android.common.pojo.Presence;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.db.TimerecordDAO;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Processingtype;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleLocation;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.util.PersonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WibaseDatabaseController {

    private final static String LOGTAG = WibaseDatabaseController.class.getSimpleName();
    /**
     * 1000 * 60 * 60 * 15 = 54,000,000 ms, which fits in an int, so the product does not overflow
     * before widening. An open record older than this is not closed but replaced by a new one.
     */
    private long maxMillisBetweenTimerecordStartAndEnd = 1000 * 60 * 60 * 15; //15 hours
    private WiSQLiteOpenHelper sqlHelper;

    public List<TimerecordRaw> getTimerecordRawsBySimpleProcessing(SimpleProcessing simpleProcessing){
        return getTimerecordRawsBySimpleProcessing(simpleProcessing, null);
    }

    public List<TimerecordRaw> getTimerecordRawsBySimpleProcessing(SimpleProcessing simpleProcessing, Long processingtypeId) {
        List<ProcessingtypeActivation> activations = null;
        // A null processingtypeId means activations of all processing types of this processing.
        if(processingtypeId != null){
            activations = getProcessingtypeActivations(simpleProcessing.getId(), processingtypeId);
        }
        else {
            activations = getProcessingtypeActivations(simpleProcessing.getId());
        }
        List<TimerecordRaw> timerecordRaws = null;
        if(activations == null || activations.isEmpty()){
            // Without activations the type filter is dropped and every local raw since the
            // processing start is returned.
            timerecordRaws = sqlHelper.select(TimerecordRaw.class, "start >= ? AND remoterecord = ?", new String[]{""+simpleProcessing.getStart(), "0"});
        }
        else {
            //select only raws which matches one of the activations
            StringBuffer where = new StringBuffer("start >= ? AND remoterecord = ? AND processingtypeactivation_id IN (");
            // Two fixed arguments (start and remoterecord) plus one per activation, so three
            // activations need five.
            String[] whereValues = new String[(1+1+activations.size())];
            whereValues[0] = ""+simpleProcessing.getStart();
            whereValues[1] = "0";
            int i = 2;
            int a = 1;
            for(ProcessingtypeActivation activation : activations){
                // a is 1 only before the first placeholder, so commas go between items: three
                // activations give "IN (?,?,?)".
                if(a == 0){
                    where.append(",");
                }
                where.append("?");
                whereValues[i] = ""+activation.getId();
                i++;
                a = 0;
            }
            where.append(")");
            timerecordRaws = sqlHelper.select(TimerecordRaw.class, where.toString(), whereValues);
        }
        return timerecordRaws;
    }

    /**
     * Matches the given timerecordRaw-list with the PersonMobile-List in the sqlite-db and returns them as presences.
     */
    public List<Presence> timerecordRaws2Presences(long processingId, List<TimerecordRaw> timerecordRaws){

        List<Presence> presences = new ArrayList<>();

        if( ! (timerecordRaws==null||timerecordRaws.isEmpty())){

            List<String> tag_list = new ArrayList<>();
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                tag_list.add(timerecordRaw.getTag());
            }
            List<PersonMobile> personMobiles = getPersonMobileByTaglist(tag_list);
            if(personMobiles == null){
                personMobiles = new ArrayList<>();
            }

            // Unmatched raws get ids 0, -1, -2 and so on, so each unknown person in this list
            // stays distinct; the first one gets 0.
            int counter = 0;//temp id for unknown persons
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                Presence presence = new Presence();
                // This is set before the lookup; when a person matches, the presence is replaced
                // and carries only what toPresence gives it. The raw's barcode is not copied here.
                presence.setTag(timerecordRaw.getTag());
                boolean found = false;
                for(PersonMobile personMobile : personMobiles){
                    if(personMobile.getTag().equals(timerecordRaw.getTag())){
                        found = true;
                        presence = PersonUtils.toPresence(personMobile);
                        break;
                    }
                }
                if(!found){
                    presence.setId(counter);
                    counter--;
                }
                applyTimerecordInfo(processingId, timerecordRaw, presence);
                presences.add(presence);
            }
        }
        return presences;
    }

    private List<Presence> timerecordRaws2PresencesByPersonId(long processingId, List<TimerecordRaw> timerecordRaws){

        List<Presence> presences = new ArrayList<>();

        if( ! (timerecordRaws==null||timerecordRaws.isEmpty())){

            List<String> person_id_list = new ArrayList<>();
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                person_id_list.add(""+timerecordRaw.getPerson_id());
            }
            // Ids are passed as strings, one per raw, duplicates included.
            List<PersonMobile> personMobiles = sqlHelper.selectInId(PersonMobile.class, person_id_list);
            if(personMobiles == null){
                personMobiles = new ArrayList<>();
            }

            int counter = 0;//temp id for unknown persons
            for(TimerecordRaw timerecordRaw : timerecordRaws) {
                Presence presence = new Presence();
                boolean found = false;
                for (PersonMobile personMobile : personMobiles) {
                    if (personMobile.getId() == timerecordRaw.getPerson_id()) {
                        found = true;
                        presence = PersonUtils.toPresence(personMobile);
                        break;
                    }
                }
                // These are set after the lookup, so the raw's tag and barcode apply to matched
                // and unknown persons alike.
                presence.setTag(timerecordRaw.getTag());
                presence.setBarcode(timerecordRaw.getBarcode());
                if(!found){
                    presence.setId(counter);
                    counter--;
                }
                applyTimerecordInfo(processingId, timerecordRaw, presence);
                presences.add(presence);
            }
        }
        return presences;
    }

    public List<Presence> timerecordRaws2PresencesByTag(long processingId, List<TimerecordRaw> timerecordRaws){
        List<Presence> presences = new ArrayList<>();
        if( ! (timerecordRaws==null||timerecordRaws.isEmpty())) {

            List<String> tag_list = new ArrayList<>();
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                tag_list.add(timerecordRaw.getTag());
            }

            List<PersonMobile> personMobiles = getPersonMobileByTaglist(tag_list);
            if(personMobiles == null){
                personMobiles = new ArrayList<>();
            }

            int counter = 0;//temp id for unknown persons
            for(TimerecordRaw timerecordRaw : timerecordRaws) {
                Presence presence = new Presence();

                boolean found = false;
                for(PersonMobile personMobile : personMobiles){
                    if(personMobile.getTag().equals(timerecordRaw.getTag())){
                        found = true;
                        presence = PersonUtils.toPresence(personMobile);
                        break;
                    }
                }

                presence.setTag(timerecordRaw.getTag());
                presence.setBarcode(timerecordRaw.getBarcode());
                if(!found){
                    presence.setId(counter);
                    counter--;
                }
                applyTimerecordInfo(processingId, timerecordRaw, presence);
                presences.add(presence);
            }
        }
        return presences;
    }

    public List<Presence> timerecordRaws2PresencesByBarcode(long processingId, List<TimerecordRaw> timerecordRaws){
        List<Presence> presences = new ArrayList<>();
        if( ! (timerecordRaws==null||timerecordRaws.isEmpty())) {

            List<String> barcode_list = new ArrayList<>();
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                barcode_list.add(timerecordRaw.getBarcode());
            }

            List<PersonMobile> personMobiles = getPersonMobilesByBarcodes(barcode_list);
            if(personMobiles == null){
                personMobiles = new ArrayList<>();
            }

            int counter = 0;//temp id for unknown persons
            for(TimerecordRaw timerecordRaw : timerecordRaws) {
                Presence presence = new Presence();
                boolean found = false;
                for(PersonMobile personMobile : personMobiles){
                    // Matching is by the person id read from the barcode, not by the barcode
                    // string; a negative result never matches.
                    long person_id = BarcodeUtils.getPersonId(timerecordRaw.getBarcode());
                    if(person_id > -1 && (personMobile.getId() == person_id)){
                        found = true;
                        presence = PersonUtils.toPresence(personMobile);
                        break;
                    }
                }

                presence.setTag(timerecordRaw.getTag());
                presence.setBarcode(timerecordRaw.getBarcode());
                if(!found){
                    presence.setId(counter);
                    counter--;
                }
                applyTimerecordInfo(processingId, timerecordRaw, presence);
                presences.add(presence);
            }
        }
        return presences;
    }

    public Presence getLastTimerecordAsPresence(long processingId, String tag, String barcode){
        return getLastTimerecordAsPresence(processingId, tag, barcode, 0);
    }

    /**
     * @param filterMode 0 = no filter, 1 = filter by processingtypeactivations, 2 = filter by location id
     */
    public Presence getLastTimerecordAsPresence(long processingId, String tag, String barcode, int filterMode){

        Presence presence = new Presence();
        // -1 marks an unknown person and is replaced when a person is found for the tag or
        // barcode.
        presence.setId(-1);

        PersonMobile personMobile = null;
        // Tag takes precedence; the barcode is used only when the tag is null or empty.
        if(tag != null && !tag.isEmpty()){
            personMobile = getPersonMobileByTag(tag);
        }
        else if(barcode != null && !barcode.isEmpty()){
            personMobile = getPersonMobileByBarcode(barcode);
        }
        if(personMobile != null){
            presence = PersonUtils.toPresence(personMobile);
        }
        // These are set after the conversion, so the given values win, even when null.
        presence.setTag(tag);
        presence.setBarcode(barcode);

        TimerecordRaw lastTimerecordRaw = getLastTimerecordRaw(processingId, tag, barcode, filterMode);
        applyTimerecordInfo(processingId, lastTimerecordRaw, presence);

        return presence;
    }

    public Presence getNextTimerecordAsPresence(long processingId, String tag, String barcode, boolean checkMultiprocessing){

        Presence presence = new Presence();
        presence.setId(-1);

        PersonMobile personMobile = null;
        if(tag != null && !tag.isEmpty()){
            personMobile = getPersonMobileByTag(tag);
        }
        else if(barcode != null && !barcode.isEmpty()){
            personMobile = getPersonMobileByBarcode(barcode);
        }
        if(personMobile != null){
            presence = PersonUtils.toPresence(personMobile);
        }
        presence.setTag(tag);
        presence.setBarcode(barcode);
        TimerecordRaw nextTimerecordRaw = getNextTimerecordRaw(processingId, tag, barcode, checkMultiprocessing);
        applyTimerecordInfo(processingId, nextTimerecordRaw, presence);

        // The presence's multiprocessing flag mirrors the check flag, whether or not another
        // processing was found.
        presence.setMultiprocessing(checkMultiprocessing);

        return presence;
    }

    /**
     * Tag wins over barcode. A known person is searched by person_id, so records booked under
     * either identifier match; otherwise the raw tag or barcode column is used. With neither given
     * the result is null.
     */
    public TimerecordRaw getLastTimerecordRaw(long processingId, String tag, String barcode, int filterMode) {
        TimerecordRaw lastTimerecordRaw = null;
        String key = null;
        String value = null;
        if(tag != null && !tag.isEmpty()){
            PersonMobile personMobile = getPersonMobileByTag(tag);
            if(personMobile != null) {
                key = "person_id";
                value = "" + personMobile.getId();
            }
            else {
                key = "tag";
                value = tag;
            }
        }
        else if(barcode != null && !barcode.isEmpty()) {
            PersonMobile personMobile = getPersonMobileByBarcode(barcode);
            if(personMobile != null) {
                key = "person_id";
                value = "" + personMobile.getId();
            }
            else {
                key = "barcode";
                value = barcode;
            }
        }

        if(key != null && value != null) {
            String where = key + " = ?";
            String[] whereValues = null;
            whereValues = new String[]{value};
            // filterMode 1 or 2 returns null when its filter cannot be built, rather than falling
            // back to no filter; any other value acts like 0.
            if(filterMode == 1){
                //filter by processingtypeactivations
                List<ProcessingtypeActivation> activations = getProcessingtypeActivations(processingId);
                if (activations != null && !activations.isEmpty()) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(where);
                    // Slot 0 keeps the key value and the activation ids follow from slot 1.
                    whereValues = new String[1 + activations.size()];
                    whereValues[0] = value;
                    buffer.append(" AND processingtypeactivation_id IN (");
                    int i = 1;
                    int a = 1;
                    for (ProcessingtypeActivation activation : activations) {
                        if (a == 0) {
                            buffer.append(",");
                        }
                        buffer.append("?");
                        whereValues[i] = "" + activation.getId();
                        i++;
                        a = 0;
                    }
                    buffer.append(")");
                    where = buffer.toString();
                } else {
                    //no activations -> no timerecords found
                    return null;
                }
            }
            else if(filterMode == 2){
                //filter by location id
                long locationId = getLocationId(processingId);
                // A non-positive location id counts as not found.
                if(locationId > 0){
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(where);
                    buffer.append(" AND ");
                    buffer.append("location_id = ?");
                    whereValues = new String[2];
                    whereValues[0] = value;
                    whereValues[1] = ""+locationId;
                    where = buffer.toString();
                }
                else {
                    //no location-id found
                    return null;
                }
            }
            // Picks the raw with the highest start, that is the latest one, among those matching
            // the filter.
            lastTimerecordRaw = sqlHelper.selectHighest(TimerecordRaw.class, "start", where, whereValues);
        }

        return lastTimerecordRaw;
    }


    /**
     * Returns the last timerecord with its end set to now, or a new timerecord starting now if there is no open
     * last timerecord, the open one is too old or (with checkMultiprocessing) it is active in another processing.
     */
    public TimerecordRaw getNextTimerecordRaw(long processingId, String tag, String barcode, boolean checkMultiprocessing) {

        PersonMobile personMobile = getPersonMobileByTagOrBarcode(tag, barcode);
        TimerecordRaw lastTimerecordRaw = getLastTimerecordRaw(processingId, tag, barcode, 0);
        // The other-processing lookups run only when checkMultiprocessing is set.
        boolean isActiveInOtherProcessing = checkMultiprocessing ? isTimerecordActiveInOtherProcessing(processingId, tag, barcode) : false;

        long currentMillisUtc = DatetimeUtils.currentTimeMillisUTC();
        TimerecordRaw nextTimerecordRaw = null;
        // A new record starts when the person is booked in another processing, has no record, the
        // last one is already closed, or the open one started more than the 15-hour limit ago. For
        // example, a start at 06:00 and now 22:00 gives 57,600,000 ms, which is more than
        // 54,000,000, so a new record is started. Otherwise the open record is closed at now.
        if( isActiveInOtherProcessing || lastTimerecordRaw == null || lastTimerecordRaw.getEnd() > 0 || ( (lastTimerecordRaw.getEnd() == 0) && (currentMillisUtc - lastTimerecordRaw.getStart()) > maxMillisBetweenTimerecordStartAndEnd )){
            nextTimerecordRaw = new TimerecordRaw();
            if(personMobile!=null) {
                nextTimerecordRaw.setPerson_id(personMobile.getId());
            }
            nextTimerecordRaw.setTag(tag);
            nextTimerecordRaw.setBarcode(barcode);
            nextTimerecordRaw.setStart(currentMillisUtc);
        }
        else {
            // Only the returned object gets the end; nothing is written to the database here.
            lastTimerecordRaw.setEnd(currentMillisUtc);
            nextTimerecordRaw = lastTimerecordRaw;
        }

        return nextTimerecordRaw;
    }

    /**
     * Does nothing when either argument is null. The log text is built from the presence before
     * the timerecord info is applied to it.
     */
    private void applyTimerecordInfo(long processingId, TimerecordRaw timerecordRaw, Presence suspendedPresence){
        if(timerecordRaw != null && suspendedPresence != null) {

            //logging
            String logmessage = suspendedPresence.getName() + ", start = " + DatetimeUtils.format(timerecordRaw.getStart(), "HH:mm:ss.SSSS");
            if(timerecordRaw.getEnd() > 0) {
                logmessage += ", end = " + DatetimeUtils.format(timerecordRaw.getEnd(), "HH:mm:ss.SSSS");
            }

            //applying
            PersonUtils.applyTimerecordInfo(timerecordRaw, suspendedPresence);
            Processingtype processingType = getActiveProcessingtype(processingId, timerecordRaw);
            if (processingType != null) {
                //logging
                logmessage += ", ptype = " + suspendedPresence.getId() + " (" + processingType.getDescription() + ")";
                //applying
                PersonUtils.applyProcessingtypeInfo(processingType, suspendedPresence);
            }
            WiLog.d(LOGTAG, "applyTimerecordInfo: " + logmessage);
        }
    }

    /**
     * Keeps one activation per processing and processing type: the first stored match gets
     * activelast updated, otherwise a new one is stored with activefrom. An unknown processing
     * type only changes the log level to warning; the activation is still written.
     */
    public ProcessingtypeActivation activateProcessingtype(long processingId, long processingtypeId, long activefrom) {

        boolean error = false;
        String logmessage;
        Processingtype processingtype = getProcessingtype(processingtypeId);
        if(processingtype != null){
            logmessage = DatetimeUtils.format(activefrom, "dd.MM.yyyy HH:mm:ss.SSSS") + ", pid = " + processingId + ", ptype = " + processingtypeId + " (" + processingtype.getDescription() + ")";
        }
        else {
            logmessage = "Processingtype with id " + processingtypeId + " not found in DB!";
            error = true;
        }


        ProcessingtypeActivation processingtypeActivation = null;
        String key = "processing_id = ? AND processingtype_id = ?";
        List<ProcessingtypeActivation> processingtypeActivations = sqlHelper.select(ProcessingtypeActivation.class, key, new String[]{"" + processingId, "" + processingtypeId});
        if (processingtypeActivations != null && ! processingtypeActivations.isEmpty()){
            processingtypeActivation = processingtypeActivations.get(0);
        }
        if(processingtypeActivation == null){
            processingtypeActivation = new ProcessingtypeActivation();
            processingtypeActivation.setProcessing_id(processingId);
            processingtypeActivation.setProcessingtype_id(processingtypeId);
            processingtypeActivation.setActivefrom(activefrom);
            insertWithNextPositiveId(processingtypeActivation);
            if(error){
                WiLog.w(LOGTAG, "activateProcessingtype NEW: " + logmessage);
            }
            else {
                WiLog.d(LOGTAG, "activateProcessingtype NEW: " + logmessage);
            }
        }
        else {
            processingtypeActivation.setActivelast(activefrom);
            sqlHelper.update(processingtypeActivation);
            if(error){
                WiLog.w(LOGTAG, "activateProcessingtype EXISTING: " + logmessage);
            }
            else {
                WiLog.d(LOGTAG, "activateProcessingtype EXISTING: " + logmessage);
            }
        }
        return processingtypeActivation;
    }

    public boolean editTimerecordByTag(long processingId, String paramTag){
        // The overloads default the timestamp to now in UTC and both multiprocessing flags to
        // false.
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, DatetimeUtils.currentTimeMillisUTC(), false, false);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, long timestamp){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, timestamp, false, false);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, false);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, long timestamp, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, timestamp, checkMultiprocessing, false);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, multiprocessing);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, long timestamp, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, timestamp, checkMultiprocessing, multiprocessing);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, DatetimeUtils.currentTimeMillisUTC(), false, false);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, long timestamp){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, timestamp, false, false);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, false);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, long timestamp, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, timestamp, checkMultiprocessing, false);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, multiprocessing);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, long timestamp, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, timestamp, checkMultiprocessing, multiprocessing);
    }

    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode) {
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, DatetimeUtils.currentTimeMillisUTC(), false, false);
    }

    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, long timestamp){
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, timestamp, false, false);
    }

    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, false);
    }

    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, long timestamp, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, timestamp, checkMultiprocessing, false);
    }

    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, multiprocessing);
    }

    /**
     * Looks up the open record by tag or by barcode only. Returns true when a start is booked or
     * the multiprocessing path handled it, and false when the open record was only ended.
     */
    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, long timestamp, boolean checkMultiprocessing, boolean multiprocessing) {
        TimerecordRaw lastIncompleteTimerecordRaw = null;
        if(isTag) {
            lastIncompleteTimerecordRaw = getLastIncompleteTimerecordRaw(paramTagOrBarcode, null, null);
        }
        else {
            lastIncompleteTimerecordRaw = getLastIncompleteTimerecordRaw(null, paramTagOrBarcode, null);
        }
        boolean startbookingAsUnknownPerson = false;
        if(lastIncompleteTimerecordRaw != null){
            // When the multiprocessing handling takes the booking, the end-booking below is
            // skipped entirely.
            if(checkMultiprocessing && maybeEditTimerecordInMultiprocessing(processingId, lastIncompleteTimerecordRaw, timestamp, multiprocessing)){
                return true;
            }

            // The open record is ended before the processing check, so it is closed even when the
            // person is then booked in here as unknown.
            editTimerecordEnd(processingId, lastIncompleteTimerecordRaw, timestamp);
            boolean allowedProcessingIdForEndbooking = isAllowedProcessingIdForEndbooking(processingId, lastIncompleteTimerecordRaw.getProcessing_id());
            if(!allowedProcessingIdForEndbooking){
                startbookingAsUnknownPerson = true;
                // The new start is moved one second past the end just written, so the closed and
                // the new record do not share an instant. For example, an end at 12:00:00.000
                // gives a start at 12:00:01.000.
                timestamp += 1000;//correct by 1 second
            }
        }
        else {
            startbookingAsUnknownPerson = true;
        }
        if(startbookingAsUnknownPerson){
            editTimerecordStartByTagOrBarcode(isTag, processingId, paramTagOrBarcode, timestamp, multiprocessing);
            return true;
        }
        return false;
    }

    /**
     * True only if the open record sits at a different location than this processing and one of
     * the three stored checks finds it bound elsewhere.
     */
    public boolean isTimerecordActiveInOtherProcessing(long processingId, String tag, String barcode){
        TimerecordRaw lastIncompleteTimerecordRaw = getLastIncompleteTimerecordRaw(tag, barcode, null);
        if(lastIncompleteTimerecordRaw != null && isTimerecordActiveInOtherLocation(processingId, lastIncompleteTimerecordRaw) ){
            if(TimerecordDAO.getOtherProcessingIdForTimerecord(getContext(), processingId, lastIncompleteTimerecordRaw) > 0){
                return true;
            }
            if(TimerecordDAO.getOtherSimpleProcessingIdForTimerecord(getContext(), processingId, lastIncompleteTimerecordRaw) > 0){
                return true;
            }
            if(TimerecordDAO.isRemoteTimerecordWithoutProcessing(getContext(), lastIncompleteTimerecordRaw)){
                return true;
            }
        }
        return false;
    }

    private boolean isTimerecordActiveInOtherLocation(long processingId, TimerecordRaw timerecordRaw){
        if(timerecordRaw != null){
            List<SimpleLocation> simpleLocationsBySimpleProcessingId = getSimpleLocationsBySimpleProcessingId(processingId);
            // Only the first location of the processing is compared.
            return simpleLocationsBySimpleProcessingId != null
                    && ! simpleLocationsBySimpleProcessingId.isEmpty()
                    && (((timerecordRaw.getLocation_id() != simpleLocationsBySimpleProcessingId.get(0).getLocation_id())));
        }
        return false;
    }

}
