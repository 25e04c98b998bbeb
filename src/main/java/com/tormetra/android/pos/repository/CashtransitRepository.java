package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.system.Businesscasetype;
import com.tormetra.base.pojo.system.Transactiontype;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Cash put into and taken out of the cash desk, booked in its open cash book. Money leaving the
 * till is booked with a negative amount.
 */
@Singleton
public class CashtransitRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = CashtransitRepository.class.getName();

    @Inject
    public CashtransitRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Books the amount in the cash book (as a practice transaction when the cash book is in
     * practice mode) and saves it for the sync.
     */
    public Cashtransit createCashtransit(Cashbook cashbook, double amount, Cashtransit.Transittype transittype,
                                        Businesscasetype businesscasetype, Long personId) {
        Transactiontype transactiontype = cashbook.isPractisemode() ? Transactiontype.AVTRAINING : Transactiontype.BELEG;
        Cashtransit cashtransit = new Cashtransit(WicashDatetimeUtils.currentTimeMillisUTC(), amount,
                cashbook.getCurrencyisocode(), cashbook.getId(), personId, transactiontype.getId(),
                businesscasetype.getId(), null, transittype.getId());
        SyncUtils.save(getSqlHelper(), cashtransit, true);
        WiLog.i(LOGTAG, "createCashtransit: " + transittype + " " + amount + " in cashbook " + cashbook.getId());
        return cashtransit;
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
