/*
 * Reads the cancellation reasons to choose from and the cancellation stored for a sale, and saves
 * new cancellations through SyncUtils. Each method goes straight to the local SQL helper, and no
 * state is kept between calls.
 */
package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Cancellationreason;
import com.tormetra.base.pojo.Productordercancellation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Cancellations (storno) of sales and the reasons to choose from, saved for the sync.
 */
@Singleton
public class ProductordercancellationRepository extends DatabaseRepositoryBase {

    @Inject
    public ProductordercancellationRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The active reasons in their order.
     */
    public List<Cancellationreason> getCancellationreasons() {
        List<Cancellationreason> reasons = new ArrayList<>();
        // The query orders by sequence and inactive reasons are dropped in memory afterwards. The
        // result keeps that order and is an empty list, not null, when nothing is left.
        List<Cancellationreason> all = getSqlHelper().select(Cancellationreason.class, "sequence");
        if (all != null) {
            for (Cancellationreason reason : all) {
                if (!reason.isInactive()) {
                    reasons.add(reason);
                }
            }
        }
        return reasons;
    }

    /**
     * The cancellation of the sale; null when it was not cancelled.
     */
    public Productordercancellation getByCancelledOrder(long productorderId) {
        List<Productordercancellation> found = getSqlHelper().select(Productordercancellation.class, "cancelled_productorder_id = ?",
                new String[]{String.valueOf(productorderId)});
        // With several rows for the same sale, only the first row returned is used. A null result
        // and an empty one both mean not cancelled.
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    public void save(Productordercancellation cancellation) {
        // Passes true, as the order and preorder saves in this package do.
        SyncUtils.save(getSqlHelper(), cancellation, true);
    }
}
