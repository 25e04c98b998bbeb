package com.tormetra.base.repository;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.base.dao.ProcessingDAO;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleProcessing;

import java.util.Calendar;
import java.util.List;

/**
 * Zugriffslogik für Vorgänge (SimpleProcessing) und Vorgangstyp-Aktivierungen.
 */
public class ProcessingRepository extends RepositoryBase {

    private ProcessingDAO processingDAO;

    public ProcessingRepository (ProcessingDAO processingDAO) {
        this.processingDAO = processingDAO;
    }

    protected ProcessingDAO getProcessingDAO() {
        return this.processingDAO;
    }

    /**
     * Startet einen Vorgang mit dem aktuellen Zeitstempel (UTC).
     *
     * @param creatorPersonId   ist die ID der Person, die den Vorgang anlegt
     * @param processingtypeId  ist die ID des Vorgangstyps für den ein Vorgang gestartet werden soll
     * @return Gibt den angelegten Vorgang zurück
     */
    public SimpleProcessing startSimpleProcessing(long creatorPersonId, long processingtypeId) {
        // Stamps the start with the current UTC time.
        return startSimpleProcessing(DatetimeUtils.currentTimeMillisUTC(), creatorPersonId, processingtypeId);
    }

    /**
     * Startet einen Vorgang mit einem bestimmten Zeitstempel in UTC-Millisekunden.
     *
     * @param processingStart  Startmillisekunde des Vorganges (in UTC)
     * @param creatorPersonId   ist die ID der Person, die den Vorgang anlegt
     * @param processingtypeId  ist die ID des Vorgangstyps für den ein Vorgang gestartet werden soll
     * @return Gibt den angelegten Vorgang zurück
     */
    public SimpleProcessing startSimpleProcessing(long processingStart, long creatorPersonId, long processingtypeId) {
        SimpleProcessing simpleProcessing = new SimpleProcessing();
        simpleProcessing.setStart(processingStart);
        simpleProcessing.setCreator_person_id(creatorPersonId);
        simpleProcessing.setProcessingtype_id(processingtypeId);
        // getOrCreateSimpleProcessingForToday reads the id right after this insert.
        getProcessingDAO().insert(simpleProcessing);
        return simpleProcessing;
    }

    /**
     * Liest den letzten aktiven Vorgang.
     *
     * @return  gibt das Vorgangs-Objekt für den letzten aktiven Vorgang
     *          zurück oder null, wenn es keine aktiven Vorgänge gibt.
     */
    public SimpleProcessing getLastActiveSimpleProcessing() {
        return getProcessingDAO().getLastActiveSimpleProcessing();
    }

    /**
     * Beendet den letzten aktiven Vorgang mit dem aktuellen Zeitstempel (UTC).
     *
     * @return true, wenn ein aktiver Vorgang beendet wurde, sonst false
     */
    public boolean maybeEndLastActiveSimpleProcessing() throws ProcessingException {
        return maybeEndLastActiveSimpleProcessing(DatetimeUtils.currentTimeMillisUTC());
    }

    /*
     * Beendet den letzten aktiven Vorgang, falls es einen gibt. Wirft eine
     * ProcessingException, wenn end nicht größer als 0 ist.
     * 
     * end schon in UTC
     * 
     */
    public boolean maybeEndLastActiveSimpleProcessing(long end) throws ProcessingException {

        // Rejected before any DAO access, so an invalid end never touches storage.
        if (end <= 0) {
            throw new ProcessingException("end must be greater than 0");
        }

        ProcessingDAO processingDAO = getProcessingDAO();
        SimpleProcessing simpleProcessing = processingDAO.getLastActiveSimpleProcessing();

        // Only the last active processing is ended. Any other active ones are left untouched.
        if (simpleProcessing != null) {
            simpleProcessing.setEnd(end);
            processingDAO.update(simpleProcessing);
            return true;
        }

        return false;
    }

    /**
     * Liest den letzten heute (UTC) gestarteten aktiven Vorgang oder legt einen
     * neuen an, wenn keiner existiert.
     *
     * @return neuer Vorgang oder der letzte, wenn es heute schon einen gibt.
     */
    public SimpleProcessing getOrCreateSimpleProcessingForToday(long personId, long processingtypeId) {

        // An older active processing is not ended here. A new one is simply started alongside it.
        SimpleProcessing lastActiveSimpleProcessing = getLastActiveSimpleProcessing();

        // Today starts at midnight UTC, not local midnight.
        Calendar calendar = DatetimeUtils.getCalenderUTC();
        DatetimeUtils.rollToFirstMillisecondOfDay(calendar);

        /* Wenn es keinen aktiven Vorgang gibt oder er vor dem heutigen Tag begonnen wurde, dann neuen Vorg. anlegen */
        if (lastActiveSimpleProcessing == null || lastActiveSimpleProcessing.getStart() < calendar.getTimeInMillis()) {
            /* neuen Vorgang anlegen */
            SimpleProcessing simpleProcessing = startSimpleProcessing(personId, processingtypeId);

            /* der erste Vorgangstyp soll 1 Millisekunde nach dem Vorgang aktiviert werden */
            activateProcessingtype(simpleProcessing.getId(),
                    processingtypeId, simpleProcessing.getStart() + 1L);
            return simpleProcessing;

        } else {
            // Reused as-is, with no activation added for processingtypeId.
            return lastActiveSimpleProcessing;
        }

    }

    /**
     * Aktiviert einen Vorgangstyp für eine gegebene Zeit. Falls zu diesem Vorgangstyp
     * und Vorgang noch keine Aktivierung existiert, so wird eine neue angelegt.
     * Ansonsten wird bei der letzten Aktivierung der active-last Wert neu gesetzt.
     *
     * @param processingId des Vorganges
     * @param processingtypeId des Vorgangstypen
     * @param activeFromAndLastMillisUTC Millisekunden UTC
     * @return angelegte oder aktualisierte Aktivierung
     */
    public ProcessingtypeActivation activateProcessingtype(long processingId, long processingtypeId, long activeFromAndLastMillisUTC) {

        ProcessingDAO processingDAO = getProcessingDAO();
        ProcessingtypeActivation pta = processingDAO.getLastProcessingtypeActivation(processingId, processingtypeId);

        /* wenn keine Aktivierung zu diesem Vorgang und Vorgangstyp existiert, eine neue anlegen */
        if (pta == null) {
            pta = new ProcessingtypeActivation();
            pta.setProcessing_id(processingId);
            pta.setProcessingtype_id(processingtypeId);
            pta.setActivefrom(activeFromAndLastMillisUTC);
            processingDAO.insert(pta);

        } else {
            /* wenn eine Aktivierung schon existiert */
            pta.setActivelast(activeFromAndLastMillisUTC);
            processingDAO.update(pta);
        }

        return pta;
    }

    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processingId){
        return getProcessingDAO().getProcessingtypeActivations(processingId);
    }

    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processingId, long processingtypeId){
        return getProcessingDAO().getProcessingtypeActivations(processingId, processingtypeId);
    }

}
