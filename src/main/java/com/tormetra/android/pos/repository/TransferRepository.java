package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;
import com.tormetra.base.pojo.TransfertypeTransferconfirmtype;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
    /**
     * The stock a booth with stock counts at its first start-up of a day (Bestandskontrolle).
     */
    public static final long TRANSFERTYPE_STOCKCONTROL = 9L;

    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public TransferRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * The transfer with its amounts; null for an unknown id.
     */
    public Transfer getTransfer(long transferId) {
        return withAmounts(getSqlHelper().select(Transfer.class, transferId));
    }

    /**
     * The stock control of the location started last on the current (UTC) day, with its amounts;
     * null if there is none.
     */
    public Transfer getStockControlTransferFromToday(long locationId) {
        List<Transfer> transfers = getSqlHelper().select(Transfer.class, "location_id = ? AND transfertype_id = ? AND start >= ?",
                new String[]{String.valueOf(locationId), String.valueOf(TRANSFERTYPE_STOCKCONTROL), String.valueOf(WicashDatetimeUtils.firstMsOfToday())},
                "start DESC", 1);
        return isNullOrEmpty(transfers) ? null : withAmounts(transfers.get(0));
    }

    /**
     * A new transfer of the type for the location, started at startTime, with one amount per
     * packing unit of the stock: the stock is its quota, the amount is left to be entered. Packing
     * units without stock get a position only with withEmptyPositions. Transfer and amounts are
     * saved for the sync.
     */
    public Transfer createTransfer(Map<Long, Double> stock, long locationId, long startTime, long transfertypeId,
                                   boolean withEmptyPositions, boolean idsFromCache) {
        Transfer transfer = new Transfer();
        transfer.setLocation_id(locationId);
        transfer.setStart(startTime);
        transfer.setTransfertype_id(transfertypeId);
        SyncUtils.save(getSqlHelper(), transfer, idsFromCache);
        List<Transferamount> amounts = new ArrayList<>();
        for (Map.Entry<Long, Double> position : stock.entrySet()) {
            if (withEmptyPositions || (position.getValue() != null && position.getValue() > 0)) {
                Transferamount amount = new Transferamount(position.getKey(), position.getValue());
                amount.setTransfer_id(transfer.getId());
                SyncUtils.save(getSqlHelper(), amount, idsFromCache);
                amounts.add(amount);
            }
        }
        transfer.setTransferamountList(amounts);
        return transfer;
    }

    /**
     * Ends the transfer now with the confirm type (none for 0).
     */
    public void endTransferById(long transferId, long transferconfirmtypeId, boolean idsFromCache) {
        Transfer transfer = getSqlHelper().select(Transfer.class, transferId);
        if (transfer == null) {
            return;
        }
        transfer.setEnd(WicashDatetimeUtils.currentTimeMillisUTC());
        if (transferconfirmtypeId != 0) {
            transfer.setTransferconfirmtype_id(transferconfirmtypeId);
        }
        SyncUtils.save(getSqlHelper(), transfer, idsFromCache);
    }

    /**
     * The confirm type the back office links to the transfer type; 0 if none.
     */
    public long getTransferconfirmtypeIdByTransfertypeId(Long transfertypeId) {
        List<TransfertypeTransferconfirmtype> links = transfertypeId == null ? null : getSqlHelper().select(TransfertypeTransferconfirmtype.class,
                "transfertype_id = ?", new String[]{String.valueOf(transfertypeId)}, 1);
        return isNullOrEmpty(links) ? 0L : links.get(0).getTransferconfirmtype_id();
    }

    /**
     * The dispatches and returns of this till's location that came while it was closed: started
     * at or after since and before the current (UTC) day, not ended yet; with their amounts,
     * oldest first. Those of the current day are already in the stock of the login.
     */
    public List<Transfer> getOffHourTransfers(long since) {
        List<Transfer> transfers = new ArrayList<>();
        for (Transfer transfer : getTransfersSince(preferencesRepository.getLocationId(), since, TRANSFERTYPE_DISPATCH, TRANSFERTYPE_RETURN)) {
            if (!isDeleted(transfer) && transfer.getStart() < WicashDatetimeUtils.firstMsOfToday() && (transfer.getEnd() == null || transfer.getEnd() == 0)) {
                transfers.add(withAmounts(transfer));
            }
        }
        return transfers;
    }

    public void syncSave(Transfer transfer) {
        SyncUtils.save(getSqlHelper(), transfer, true);
    }

    public void syncSave(Transferamount transferamount) {
        SyncUtils.save(getSqlHelper(), transferamount, true);
    }

    private Transfer withAmounts(Transfer transfer) {
        if (transfer != null) {
            List<Transferamount> amounts = getSqlHelper().select(Transferamount.class, "transfer_id = ? AND (lastaction IS NULL OR lastaction <> ?)",
                    new String[]{String.valueOf(transfer.getId()), "D"});
            transfer.setTransferamountList(amounts != null ? amounts : new ArrayList<>());
        }
        return transfer;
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

    /**
     * The transfers of the location of the given types that started on the current (UTC) day,
     * with their amounts, oldest first; deleted ones left out.
     */
    public List<Transfer> getTransfersFromToday(long locationId, long[] transfertypeIds) {
        List<Transfer> transfers = new ArrayList<>();
        for (Transfer transfer : getTransfersSince(locationId, WicashDatetimeUtils.firstMsOfToday(), transfertypeIds)) {
            if (!isDeleted(transfer)) {
                transfers.add(withAmounts(transfer));
            }
        }
        return transfers;
    }

    /**
     * The transfers the delivery slip shows: open ones, and ended ones that have positions.
     */
    public List<Transfer> filterToVisibleInDeliverySlip(List<Transfer> transfers) {
        List<Transfer> visible = new ArrayList<>();
        for (Transfer transfer : transfers) {
            if (!isDeleted(transfer) && (isOpen(transfer) || (transfer.getTransferamountList() != null && !transfer.getTransferamountList().isEmpty()))) {
                visible.add(transfer);
            }
        }
        return visible;
    }

    /**
     * The transfers of the tour stop the delivery slip shows, with their amounts.
     */
    public List<Transfer> getTransfersByTourstopId(long tourstopId) {
        List<Transfer> transfers = getSqlHelper().select(Transfer.class, "tourstop_id = ?", new String[]{String.valueOf(tourstopId)}, "start");
        List<Transfer> result = new ArrayList<>();
        if (transfers != null) {
            for (Transfer transfer : transfers) {
                result.add(withAmounts(transfer));
            }
        }
        return filterToVisibleInDeliverySlip(result);
    }

    /**
     * A person of the location has taken the transfer over.
     */
    public boolean isTransferFinished(Transfer transfer) {
        return transfer.isConfirmedByAcceptorPerson();
    }

    /**
     * Not ended yet.
     */
    public static boolean isOpen(Transfer transfer) {
        return transfer.getEnd() == null || transfer.getEnd() == 0;
    }

    public Transferamount getTransferamount(long transferamountId) {
        Transferamount transferamount = getSqlHelper().select(Transferamount.class, transferamountId);
        return transferamount == null || isDeleted(transferamount) ? null : transferamount;
    }

    /**
     * A position of the packing unit added on this till (deletable, no quota); the one the
     * transfer already has for it, if any.
     */
    public Transferamount addTransferamount(long transferId, long packingunitId) {
        Transfer transfer = getTransfer(transferId);
        Transferamount transferamount = transfer == null ? null : transfer.getTransferamountByPackingunitId(packingunitId);
        if (transfer != null && transferamount == null) {
            transferamount = new Transferamount(packingunitId, null);
            transferamount.setTransfer_id(transferId);
            transferamount.setDeletable(true);
            syncSave(transferamount);
        }
        return transferamount;
    }

    /**
     * Ends the transfer now as taken over by the person: every position gets its confirm time.
     */
    public void confirmTransfer(Transfer transfer, Long personId) {
        long now = WicashDatetimeUtils.currentTimeMillisUTC();
        for (Transferamount transferamount : transfer.getTransferamountList()) {
            if (transferamount.getConfirmtime() == null) {
                transferamount.setConfirmtime(now);
            }
            syncSave(transferamount);
        }
        transfer.setEnd(now);
        transfer.setAcceptorperson_id(personId);
        long confirmtypeId = getTransferconfirmtypeIdByTransfertypeId(transfer.getTransfertype_id());
        if (confirmtypeId != 0) {
            transfer.setTransferconfirmtype_id(confirmtypeId);
        }
        syncSave(transfer);
    }

    /**
     * Deletes the transfer with its positions.
     */
    public void deleteTransfer(Transfer transfer) {
        Transfer stored = getTransfer(transfer.getId());
        if (stored != null) {
            for (Transferamount transferamount : stored.getTransferamountList()) {
                deleteTransferamount(transferamount);
            }
            syncDelete(stored);
        }
    }

    /**
     * Deletes the position; its amount is cleared, so the stock never counts it.
     */
    public void deleteTransferamount(Transferamount transferamount) {
        transferamount.setAmount(null);
        syncDelete(transferamount);
    }

    /**
     * A row never synced (negative id) goes at once; a synced one is sent as deleted ("D").
     */
    private void syncDelete(SyncBase object) {
        if (object.getId() < 0) {
            getSqlHelper().delete(object);
        } else {
            SyncUtils.prepareSave(getSqlHelper(), object);
            object.setLastAction("D");
            getSqlHelper().update(object);
        }
    }

    private static boolean isDeleted(SyncBase object) {
        return "D".equals(object.getLastAction());
    }
}
