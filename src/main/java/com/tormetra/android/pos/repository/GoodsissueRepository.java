package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Goodsissue;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Goods issues (products given away with a discount reason) of this till's location.
 */
@Singleton
public class GoodsissueRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = GoodsissueRepository.class.getName();

    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public GoodsissueRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * A goods issue of the quantity of the packing unit for the reason, now, at this till's
     * location, saved for the sync.
     */
    public Goodsissue createGoodsissue(long discountId, long packingunitId, double quantity, Long personId) {
        Goodsissue goodsissue = new Goodsissue();
        goodsissue.setDiscount_id(discountId);
        goodsissue.setPackingunit_id(packingunitId);
        goodsissue.setQuantity(quantity);
        goodsissue.setLocation_id(preferencesRepository.getLocationId());
        goodsissue.setIssuedate(WicashDatetimeUtils.currentTimeMillisUTC());
        goodsissue.setCreator_person_id(personId);
        SyncUtils.save(getSqlHelper(), goodsissue, true);
        WiLog.i(LOGTAG, "createGoodsissue: " + quantity + " of packing unit " + packingunitId + ", reason " + discountId);
        return goodsissue;
    }

    /**
     * The goods issues of this till's location on the current (UTC) day, newest first; never null.
     */
    public List<Goodsissue> getGoodsissuesFromToday() {
        List<Goodsissue> goodsissues = getSqlHelper().select(Goodsissue.class, "location_id = ? AND issuedate >= ?",
                new String[]{String.valueOf(preferencesRepository.getLocationId()), String.valueOf(WicashDatetimeUtils.firstMsOfToday())},
                "issuedate DESC");
        return goodsissues != null ? goodsissues : new ArrayList<>();
    }
}
