package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.dao.TSETransactionDataDao;
import com.tormetra.android.pos.fiscalisation.de.TSEServiceConnection;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.TSETransactionData;
import com.tormetra.base.pojo.system.Businesscasetype;
import com.tormetra.base.pojo.system.Transactiontype;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Cash put into and taken out of the cash desk, booked in its open cash book. Money leaving the
 * till is booked with a negative amount. Where a TSE is used, the TSE signs each cash transit.
 */
@Singleton
public class CashtransitRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = CashtransitRepository.class.getName();

    private final WicashPreferencesRepository preferencesRepository;
    private final TSETransactionDataDao tseTransactionDataDao;
    private TSEServiceConnection tseServiceConnection;

    @Inject
    public CashtransitRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository,
                                 TSETransactionDataDao tseTransactionDataDao) {
        super(context);
        this.preferencesRepository = preferencesRepository;
        this.tseTransactionDataDao = tseTransactionDataDao;
    }

    /**
     * Books the amount in the cash book (as a practice transaction when the cash book is in
     * practice mode) and saves it for the sync; where a TSE is used, it is signed afterwards.
     */
    public Cashtransit createCashtransit(Cashbook cashbook, double amount, Cashtransit.Transittype transittype,
                                        Businesscasetype businesscasetype, Long personId) {
        Transactiontype transactiontype = cashbook.isPractisemode() ? Transactiontype.AVTRAINING : Transactiontype.BELEG;
        Cashtransit cashtransit = new Cashtransit(WicashDatetimeUtils.currentTimeMillisUTC(), amount,
                cashbook.getCurrencyisocode(), cashbook.getId(), personId, transactiontype.getId(),
                businesscasetype.getId(), null, transittype.getId());
        SyncUtils.save(getSqlHelper(), cashtransit, true);
        WiLog.i(LOGTAG, "createCashtransit: " + transittype + " " + amount + " in cashbook " + cashbook.getId());
        if (preferencesRepository.isTSEUsed()) {
            storeOnTSE(cashtransit);
        }
        return cashtransit;
    }

    private synchronized TSEServiceConnection getTseServiceConnection() {
        if (tseServiceConnection == null) {
            tseServiceConnection = new TSEServiceConnection(context);
        }
        return tseServiceConnection;
    }

    /**
     * Once the TSE has signed the cash transit, it is saved again with its TSE transaction number
     * and serial, its TSE entries are kept and its cash book's data-by-law record is written anew;
     * if the TSE fails, the failure is kept instead, as the cash transit stands.
     */
    private void storeOnTSE(Cashtransit cashtransit) {
        getTseServiceConnection().ping()
                .thenCompose(tse -> cashtransit.storeOnTSE(tse, false, false, 0).thenAccept(signed -> {
                    cashtransit.setTseserialnumber(tse.getSerial().getNow(null));
                    SyncUtils.save(getSqlHelper(), cashtransit, true);
                    for (TSETransactionData data : cashtransit.getTseTransactionData()) {
                        tseTransactionDataDao.save(data, TSETransactionData.Objecttype.CASH_TRANSIT, cashtransit.getId());
                    }
                    try {
                        CashpointDataByLawManager.getInstance(context).save(getSqlHelper().select(Cashbook.class, cashtransit.getCashbook_id()));
                    } catch (Exception e) {
                        WiLog.e(LOGTAG, "storeOnTSE: data by law of cashbook " + cashtransit.getCashbook_id(), e);
                    }
                }))
                .exceptionally(error -> {
                    WiLog.e(LOGTAG, "storeOnTSE: TSE failed for cash transit " + cashtransit.getId(), error);
                    tseTransactionDataDao.saveFailure(error, TSETransactionData.Objecttype.CASH_TRANSIT, cashtransit.getId());
                    return null;
                });
    }

    public Cashtransit getById(long cashtransitId) {
        return getSqlHelper().select(Cashtransit.class, cashtransitId);
    }

    /**
     * The cash transits of the cash book in the order they were booked.
     */
    public List<Cashtransit> getCashtransits(long cashbookId) {
        return getSqlHelper().select(Cashtransit.class, "cashbook_id = ?", new String[]{String.valueOf(cashbookId)}, "createdAt, id");
    }
}
