package com.tormetra.base.repository;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.base.dao.ProcessingDAO;
import com.tormetra.base.dao.TimerecordDAO;
import com.tormetra.base.pojo.TimerecordMobile;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.pojo.simple.TimerecordRawStatus;

import java.util.List;

/**
 * Zugriffslogik für Arbeitszeitbuchungen (TimerecordRaw).
 */
public class TimerecordRepository extends RepositoryBase {

    /**
     * Both DAOs are fixed at construction and used only through the getters.
     */
    private ProcessingDAO processingDAO;
    private TimerecordDAO timerecordDAO;
    /**
     * 15 h × 60 × 60 × 1000 = 54,000,000 ms.
     */
    private long maxMillisBetweenTimerecordStartAndEnd = 54000000L; // Standardmässig 15 Stunden.

    public TimerecordRepository (ProcessingDAO processingDAO, TimerecordDAO timerecordDAO) {
        this.processingDAO = processingDAO;
        this.timerecordDAO = timerecordDAO;
    }

    protected ProcessingDAO getProcessingDAO() {
        return this.processingDAO;
    }

    protected TimerecordDAO getTimerecordDAO() {
        return this.timerecordDAO;
    }

    /**
     * Maximaler Abstand zwischen Start und Ende einer Arbeitszeitbuchung in Millisekunden.
     */
    public long getMaxMillisBetweenTimerecordStartAndEnd() {
        return maxMillisBetweenTimerecordStartAndEnd;
    }

    /**
     * Setzt den maximalen Abstand zwischen Start und Ende einer Arbeitszeitbuchung.
     *
     * @param maxMillisBetweenTimerecordStartAndEnd Intervalllänge nach der Startzeit für Endzeit in Millisekunden
     */
    public void setMaxMillisBetweenTimerecordStartAndEnd(long maxMillisBetweenTimerecordStartAndEnd) {
        this.maxMillisBetweenTimerecordStartAndEnd = maxMillisBetweenTimerecordStartAndEnd;
    }

    /**
     * Liest einen TimerecordRaw anhand seiner ID.
     */
    public TimerecordRaw getTimerecordRaw(long timerecordRawId) {
        return getTimerecordDAO().getTimerecordRaw(timerecordRawId);
    }

    /**
     * Liest einen TimerecordMobile anhand der ID.
     */
    public TimerecordMobile getTimerecordMobile(long timerecordRawId) {
        return getTimerecordDAO().getTimerecordMobile(timerecordRawId);
    }

    /*
     * Liest den letzten unvollständigen TimerecordRaw einer Person innerhalb
     * des maximalen Abstands zwischen Start und Ende.
     */
    public TimerecordRaw getLastIncompleteTimerecordRaw(long personId) {
        // Passes the current limit to the DAO, so changing the limit changes which record is
        // found.
        return getTimerecordDAO().getLastIncompleteTimerecordRaw(personId, getMaxMillisBetweenTimerecordStartAndEnd());
    }

    /**
     * Startet eine Arbeitszeitbuchung für die letzte Vorgangstyp-Aktivierung des Vorgangs.
     * 
     * @param simpleProcessing Vorgang
     * @param personId ID der durchführenden Person.
     * @param startzeitMillisUTC Zeitstempel
     */
    public TimerecordRaw startTimecordRaw(SimpleProcessing simpleProcessing, long personId, long startzeitMillisUTC) throws TimerecordException {

        if (simpleProcessing == null) {
            throw new TimerecordException("simpleprocessing must no be null");
        }

        TimerecordDAO timerecordDAO = getTimerecordDAO();

        if (timerecordDAO.getPersonMobile(personId) == null) {
            throw new TimerecordException("no person found with id " + personId);
        }

        ProcessingtypeActivation processingtypeActivation;
        long processingId = simpleProcessing.getId();

        // Uses the latest activation of any processing type of this processing.
        processingtypeActivation = getProcessingDAO().getLastProcessingtypeActivation(processingId);

        if (processingtypeActivation == null) {
            throw new TimerecordException("no active processingtype for simpleprocessing mit with id " + processingId);
        }

        TimerecordRaw timerecordRaw;
        timerecordRaw = new TimerecordRaw();
        timerecordRaw.setProcessingtypeactivation_id(processingtypeActivation.getId());
        timerecordRaw.setPerson_id(personId);

        timerecordRaw.setStart(startzeitMillisUTC);

        timerecordDAO.insert(timerecordRaw);

        return timerecordRaw;
    }

    /**
     * timerecordRaw must be non-null. Its current id is stored as the status reference.
     */
    public void protocolEvent(TimerecordRaw timerecordRaw, long eventtypeid, long operationtimeUTC) {
        TimerecordRawStatus timerecordRawStatus = new TimerecordRawStatus();
        timerecordRawStatus.setTimerecordraw_id(timerecordRaw.getId());
        timerecordRawStatus.setOperationtime(operationtimeUTC);
        timerecordRawStatus.setProtocoleventtype_id(eventtypeid);

        getTimerecordDAO().insert(timerecordRawStatus);
    }

    /**
     * Beendet eine Arbeitszeitbuchung ("Auschecken").
     *
     * Wirft eine TimerecordException, wenn schon eine Endzeit gesetzt ist, die Buchung
     * schon beendet ist oder der Start länger als getMaxMillisBetweenTimerecordStartAndEnd
     * zurückliegt.
     *
     * @param simpleProcessing aktiver Vorgang, dessen letzte Aktivierung als End-Aktivierung gesetzt wird
     *                         (darf null sein)
     * @param timerecordRaw zu beendende Arbeitszeitbuchung
     * @param endtimeUTC Endzeitstempel in UTC
     */
    public void endTimerecordRaw(SimpleProcessing simpleProcessing, TimerecordRaw timerecordRaw, long endtimeUTC)
            throws TimerecordException {

        /* falls eine Endzeit existiert, kann sie nicht mehr gesetzt werden */
        if (timerecordRaw.getEnd() > 0) {
            throw new TimerecordException("timerecordraw already has end set: " + timerecordRaw.toString());
        }

        if (timerecordRaw.isFinished()) {
            throw new TimerecordException("timerecordraw is already finished: " + timerecordRaw.toString());
        }

        // Elapsed time runs from the start to now, not to endtimeUTC. For example, a start 16 h
        // ago gives 57,600,000 ms, which exceeds 54,000,000 and is rejected.
        long millis = DatetimeUtils.currentTimeMillisUTC() - timerecordRaw.getStart();
        long maxMillis = getMaxMillisBetweenTimerecordStartAndEnd();
        if (millis > maxMillis) {
            throw new TimerecordException("max millis (" + maxMillis + ") between start and end exceeded (diff = " + millis + ") for timerecordraw: " + timerecordRaw.toString());
        }

        // Both fields are changed only after every check has passed, so a rejected call leaves the
        // object unchanged.
        timerecordRaw.setEnd(endtimeUTC);
        timerecordRaw.setFinished(true);

        if (simpleProcessing != null) {
            ProcessingtypeActivation processingtypeActivation
                    = getProcessingDAO().getLastProcessingtypeActivation(simpleProcessing.getId());

            // With no activation found, the end activation id stays unset and the update still
            // happens.
            if (processingtypeActivation != null) {
                timerecordRaw.setEndprocessingtypeactivation_id(processingtypeActivation.getId());
            }
        }

        getTimerecordDAO().update(timerecordRaw);

    }

    /**
     * Liest die TimerecordRaws zu den Vorgangstyp-Aktivierungen eines Vorgangs.
     *
     * @param simpleProcessing Vorgang
     * @param processingtypeIdStart ist null (alle Aktivierungen des Vorgangs) oder die ID eines Vorgangstyps
     * @return Liste der TimerecordRaws
     */
    public List<TimerecordRaw> getTimerecordRaws
        (SimpleProcessing simpleProcessing, Long processingtypeIdStart) {

        List<ProcessingtypeActivation> processingtypeactivations;

        // A non-null type limits the result to that type's activations. null takes all activations
        // of the processing.
        if (processingtypeIdStart != null) {
            processingtypeactivations
                    = getProcessingDAO().getProcessingtypeActivations
                        (simpleProcessing.getId(), processingtypeIdStart);

        } else {
            processingtypeactivations = getProcessingDAO().getProcessingtypeActivations(simpleProcessing.getId());
        }

        return getTimerecordDAO().getTimerecordRaws
            (processingtypeactivations, simpleProcessing.getStart());
    }

}
