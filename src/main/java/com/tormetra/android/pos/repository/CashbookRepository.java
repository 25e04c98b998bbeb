package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Principal;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Cash books of this till: one per business day, open until it is closed by the daily closing.
 */
@Singleton
public class CashbookRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = CashbookRepository.class.getName();

    public static final String CORRECTION_TEXT = "Automatisch geschlossen: nicht ordnungsgemäß abgeschlossen";

    public static final String CURRENCY = "EUR";

    @Inject
    WicashPreferencesRepository preferencesRepository;

    @Inject
    public CashbookRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Closes the cash books of the cash desk that were opened before dayStart and never closed:
     * each gets the last millisecond before dayStart as its end and a correction text, and is saved
     * for the sync. Returns the corrected cash books (empty if none).
     */
    public List<Cashbook> correctOpenCashbooks(long cashdeskId, long dayStart) {
        List<Cashbook> corrected = new ArrayList<>();
        List<Cashbook> open = getSqlHelper().select(Cashbook.class,
                "cashdesk_id = ? AND (endtime IS NULL OR endtime = 0) AND starttime < ?",
                new String[]{String.valueOf(cashdeskId), String.valueOf(dayStart)}, "starttime");
        if (open != null) {
            for (Cashbook cashbook : open) {
                cashbook.setEndtime(dayStart - 1);
                cashbook.setCorrectionText(CORRECTION_TEXT);
                SyncUtils.save(getSqlHelper(), cashbook, true);
                WiLog.i(LOGTAG, "correctOpenCashbooks: closed cashbook " + cashbook.getId());
                corrected.add(cashbook);
            }
        }
        return corrected;
    }

    /**
     * The cash book opened first on this till; null if there is none yet.
     */
    public Cashbook getFirstCashbook() {
        return getSqlHelper().selectLowest(Cashbook.class, "starttime", null, null);
    }

    /**
     * The open cash book of the cash desk (the latest one not closed); null when none is open.
     */
    public Cashbook getOpenCashbook(long cashdeskId) {
        List<Cashbook> open = getSqlHelper().select(Cashbook.class, "cashdesk_id = ? AND (endtime IS NULL OR endtime = 0)",
                new String[]{String.valueOf(cashdeskId)}, "starttime DESC", 1);
        return open == null || open.isEmpty() ? null : open.get(0);
    }

    /**
     * The open cash book of this till; a new one, starting now at the booth and principal chosen
     * for the till, when none is open.
     */
    public Cashbook getOrOpenCashbook() {
        long cashdeskId = preferencesRepository.getCashdeskId();
        Cashbook cashbook = getOpenCashbook(cashdeskId);
        if (cashbook == null) {
            cashbook = openCashbook(cashdeskId, preferencesRepository.getLocationId(),
                    getSqlHelper().select(Principal.class, preferencesRepository.getPrincipalId()), preferencesRepository.isPractisemode(), null);
        }
        return cashbook;
    }

    public Cashbook getCashbookById(long cashbookId) {
        return getSqlHelper().select(Cashbook.class, cashbookId);
    }

    /**
     * The number of the next Z-bon of the cash desk: one above the highest closed so far.
     */
    public long getNextZbonnumber(long cashdeskId) {
        List<Cashbook> last = getSqlHelper().select(Cashbook.class, "cashdesk_id = ? AND zbonnumber IS NOT NULL",
                new String[]{String.valueOf(cashdeskId)}, "zbonnumber DESC", 1);
        return last == null || last.isEmpty() ? 1L : last.get(0).getZbonnumber() + 1;
    }

    /**
     * Closes the cash book now with its Z-bon number and receipt number range, saved for the sync.
     */
    public void closeCashbook(Cashbook cashbook, long zbonnumber, Long startreceiptnumber, Long endreceiptnumber) {
        cashbook.setEndtime(WicashDatetimeUtils.currentTimeMillisUTC());
        cashbook.setZbonnumber(zbonnumber);
        cashbook.setStartreceiptnumber(startreceiptnumber);
        cashbook.setEndreceiptnumber(endreceiptnumber);
        SyncUtils.save(getSqlHelper(), cashbook, true);
        WiLog.i(LOGTAG, "closeCashbook: cashbook " + cashbook.getId() + ", Z-bon " + zbonnumber);
    }

    /**
     * Opens a cash book of the cash desk from now on, saved for the sync.
     */
    public Cashbook openCashbook(long cashdeskId, long locationId, Principal principal, boolean practisemode, String appversion) {
        Cashbook cashbook = new Cashbook();
        cashbook.setCashdesk_id(cashdeskId);
        cashbook.setLocation_id(locationId);
        cashbook.setCurrencyisocode(CURRENCY);
        cashbook.setStarttime(DatetimeUtils.currentTimeMillisUTC());
        cashbook.setPractisemode(practisemode);
        cashbook.setAppversion(appversion);
        if (principal != null) {
            cashbook.setPrincipal_id(principal.getId());
            cashbook.setPrincipalname(principal.getTitle());
        }
        SyncUtils.save(getSqlHelper(), cashbook, true);
        WiLog.i(LOGTAG, "openCashbook: " + cashbook.getId() + " for cashdesk " + cashdeskId);
        return cashbook;
    }

    public void save(Cashbook cashbook) {
        SyncUtils.save(getSqlHelper(), cashbook, true);
    }
}
