package com.tormetra.android.pos;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.base.pojo.Transfer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The operations of the cash point that touch several repositories at once.
 */
@Singleton
public class DataManager {

    private static final String LOGTAG = DataManager.class.getName();

    private final LocationStockRepository locationStockRepository;

    @Inject
    public DataManager(LocationStockRepository locationStockRepository) {
        this.locationStockRepository = locationStockRepository;
    }

    /**
     * A closed dispatch or return changes the stock of the location by its amounts.
     */
    public void handleInventoryOperationsFromTransfer(Transfer transfer) {
        WiLog.d(LOGTAG, "handleInventoryOperationsFromTransfer: " + transfer.getId());
        locationStockRepository.bookTransfer(transfer);
    }
}
