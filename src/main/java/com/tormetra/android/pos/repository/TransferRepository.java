package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Transfer;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Transfers of goods to and from a location (dispatch 1, return 2, shift takeover/change 4/5,
 * stock control 9) and the stock counted at the daily closing.
 */
@Singleton
public class TransferRepository extends DatabaseRepositoryBase {

    public static final long TRANSFERTYPE_DISPATCH = 1L;
    public static final long TRANSFERTYPE_RETURN = 2L;
    /**
     * The stock counted at the daily closing of a location.
     */
    public static final long TRANSFERTYPE_DAILYCLOSING = 3L;

    @Inject
    public TransferRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The daily closing of the location that started last; null if it never had one.
     */
    public Transfer getLastDailyclosing(long locationId) {
        List<Transfer> transfers = getSqlHelper().select(Transfer.class, "location_id = ? AND transfertype_id = ?",
                new String[]{String.valueOf(locationId), String.valueOf(TRANSFERTYPE_DAILYCLOSING)}, "start DESC", 1);
        return isNullOrEmpty(transfers) ? null : transfers.get(0);
    }

    /**
     * The transfers of the location of the given types that started at or after since, oldest
     * first; never null.
     */
    public List<Transfer> getTransfersSince(long locationId, long since, long... transfertypeIds) {
        StringBuilder where = new StringBuilder("location_id = ? AND start >= ? AND transfertype_id IN (");
        String[] args = new String[2 + transfertypeIds.length];
        args[0] = String.valueOf(locationId);
        args[1] = String.valueOf(since);
        for (int i = 0; i < transfertypeIds.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[2 + i] = String.valueOf(transfertypeIds[i]);
        }
        where.append(")");
        List<Transfer> transfers = getSqlHelper().select(Transfer.class, where.toString(), args, "start");
        return transfers != null ? transfers : new java.util.ArrayList<>();
    }
}
