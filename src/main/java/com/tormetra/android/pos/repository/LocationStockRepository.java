package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The current stock of this till's location per packing unit, kept as a hash map while the app
 * runs. It starts from the stock counted at the last daily closing, or from nothing, and follows
 * the dispatches (+) and returns (-) of the location after it.
 */
@Singleton
public class LocationStockRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = LocationStockRepository.class.getName();

    private final WicashPreferencesRepository preferencesRepository;
    private final TransferRepository transferRepository;

    private final Map<Long, Double> stockHash = new HashMap<>();

    @Inject
    public LocationStockRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository,
                                   TransferRepository transferRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
        this.transferRepository = transferRepository;
    }

    /**
     * Amount per packing unit id; a copy.
     */
    public synchronized Map<Long, Double> getStockHash() {
        return new HashMap<>(stockHash);
    }

    /**
     * Keeps the stock of the last daily closing: the amounts counted there plus the dispatches and
     * returns since its start.
     */
    public synchronized void initCurrentStockHash() {
        stockHash.clear();
        long locationId = preferencesRepository.getLocationId();
        Transfer dailyClosing = transferRepository.getLastDailyclosing(locationId);
        long since = 0;
        if (dailyClosing != null) {
            add(dailyClosing, 1);
            since = dailyClosing.getStart() != null ? dailyClosing.getStart() : 0;
        }
        addMovementsSince(locationId, since);
        WiLog.d(LOGTAG, "initCurrentStockHash: " + stockHash.size() + " packing units");
    }

    /**
     * Starts from no stock at all.
     */
    public synchronized void clearCompleteStock() {
        stockHash.clear();
    }

    /**
     * Drops the carried-over stock: a booth that keeps stock starts with the dispatches and returns
     * since since, any other booth with no stock.
     */
    public synchronized void clearStock(boolean boothHasStock, long since) {
        stockHash.clear();
        if (boothHasStock) {
            addMovementsSince(preferencesRepository.getLocationId(), since);
        }
    }

    /**
     * Books a dispatch (+) or return (-) into the stock; other transfer types change nothing.
     */
    public synchronized void bookTransfer(Transfer transfer) {
        if (transfer.getTransfertype_id() != null && (transfer.getTransfertype_id() == TransferRepository.TRANSFERTYPE_DISPATCH
                || transfer.getTransfertype_id() == TransferRepository.TRANSFERTYPE_RETURN)) {
            add(transfer, transfer.getTransfertype_id() == TransferRepository.TRANSFERTYPE_RETURN ? -1 : 1);
        }
    }

    private void addMovementsSince(long locationId, long since) {
        for (Transfer transfer : transferRepository.getTransfersSince(locationId, since,
                TransferRepository.TRANSFERTYPE_DISPATCH, TransferRepository.TRANSFERTYPE_RETURN)) {
            add(transfer, transfer.getTransfertype_id() == TransferRepository.TRANSFERTYPE_RETURN ? -1 : 1);
        }
    }

    private void add(Transfer transfer, int sign) {
        List<Transferamount> amounts = getSqlHelper().select(Transferamount.class, "transfer_id = ?",
                new String[]{String.valueOf(transfer.getId())});
        if (amounts != null) {
            for (Transferamount amount : amounts) {
                if (amount.getAmount() != null) {
                    stockHash.merge(amount.getPackingunit_id(), sign * amount.getAmount(), Double::sum);
                }
            }
        }
    }
}
