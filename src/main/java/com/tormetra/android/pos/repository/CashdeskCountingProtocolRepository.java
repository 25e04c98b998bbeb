package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.CashbookCashdeskcountingprotocol;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;
import com.tormetra.base.pojo.Cashdeskcountingprotocolitem;
import com.tormetra.base.pojo.Currencyitem;
import com.tormetra.base.pojo.Currencyitemtype;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Cash counting protocols of the cash desk: a row per coin and note of the currency with the number
 * counted. Their items are laid out for a grid of two columns, coins in the first (even positions),
 * notes in the second (odd positions), each from the smallest value; an empty place is null.
 */
@Singleton
public class CashdeskCountingProtocolRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = CashdeskCountingProtocolRepository.class.getName();

    public static final String CREATED_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final WicashPreferencesRepository preferencesRepository;
    private final CashbookRepository cashbookRepository;

    @Inject
    public CashdeskCountingProtocolRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository,
                                              CashbookRepository cashbookRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
        this.cashbookRepository = cashbookRepository;
    }

    /**
     * A new protocol of the person at this till, with a row (count 0) for each coin and note; kept
     * until it is saved as counted.
     */
    public Cashdeskcountingprotocol createProtocol(long personId, Long workflowlogId, Long shiftId) {
        Cashdeskcountingprotocol protocol = newProtocol(personId, workflowlogId, shiftId);
        SyncUtils.save(getSqlHelper(), protocol, true);
        List<Currencyitem> currencyitems = getSqlHelper().select(Currencyitem.class, "currencyvalue");
        List<Cashdeskcountingprotocolitem> items = new ArrayList<>();
        for (Currencyitem currencyitem : currencyitems) {
            Cashdeskcountingprotocolitem item = new Cashdeskcountingprotocolitem();
            item.setCashdeskcountingprotocol_id(protocol.getId());
            item.setCurrencyitem_id(currencyitem.getId());
            SyncUtils.save(getSqlHelper(), item, true);
            item.setCurrencyitem(currencyitem);
            items.add(item);
        }
        arrange(protocol, items);
        return protocol;
    }

    /**
     * A protocol of the person at this till holding only a counted total (or none) and a wallet
     * code, saved as counted.
     */
    public Cashdeskcountingprotocol saveSimpleProtocol(long personId, Long workflowlogId, Long shiftId, Double total, String bagnumber) {
        Cashdeskcountingprotocol protocol = newProtocol(personId, workflowlogId, shiftId);
        protocol.setTotalsum(total);
        protocol.setBagnumber(bagnumber);
        protocol.setCountingItems(new ArrayList<>());
        saveProtocol(protocol, true);
        return protocol;
    }

    private Cashdeskcountingprotocol newProtocol(long personId, Long workflowlogId, Long shiftId) {
        Cashdeskcountingprotocol protocol = new Cashdeskcountingprotocol();
        protocol.setPerson_id(personId);
        protocol.setCashdesk_id(preferencesRepository.getCashdeskId());
        protocol.setLocation_id(preferencesRepository.getLocationId());
        protocol.setWorkflowlog_id(workflowlogId);
        protocol.setShift_id(shiftId);
        protocol.setTaking(true);
        return protocol;
    }

    /**
     * The protocol with its items and their coins and notes; null if there is none.
     */
    public Cashdeskcountingprotocol getCountingProtocolById(long protocolId) {
        Cashdeskcountingprotocol protocol = getSqlHelper().select(Cashdeskcountingprotocol.class, protocolId);
        if (protocol == null) {
            return null;
        }
        List<Cashdeskcountingprotocolitem> items = getSqlHelper().select(Cashdeskcountingprotocolitem.class,
                "cashdeskcountingprotocol_id = ?", new String[]{String.valueOf(protocolId)});
        for (Cashdeskcountingprotocolitem item : items) {
            item.setCurrencyitem(getSqlHelper().select(Currencyitem.class, item.getCurrencyitem_id()));
        }
        arrange(protocol, items);
        return protocol;
    }

    /**
     * The protocol saved as counted for the workflow (daily closing, shift change); null if none.
     */
    public Cashdeskcountingprotocol getCountedProtocol(long workflowlogId) {
        List<Cashdeskcountingprotocol> protocols = getSqlHelper().select(Cashdeskcountingprotocol.class,
                "workflowlog_id = ? AND created IS NOT NULL", new String[]{String.valueOf(workflowlogId)}, "created DESC", 1);
        return protocols == null || protocols.isEmpty() ? null : protocols.get(0);
    }

    /**
     * Saves the protocol as counted now, with its counts, and links it to the open cash book;
     * for the sync when sync is set.
     */
    public void saveProtocol(Cashdeskcountingprotocol protocol, boolean sync) {
        if (protocol.getCreated() == null) {
            protocol.setCreated(DatetimeUtils.format(DatetimeUtils.currentTimeMillisUTC(), CREATED_PATTERN));
        }
        boolean isNew = protocol.getId() == 0;
        save(protocol, sync);
        if (protocol.getCountingItems() != null) {
            for (Cashdeskcountingprotocolitem item : protocol.getCountingItems()) {
                if (item != null) {
                    item.setCashdeskcountingprotocol_id(protocol.getId());
                    save(item, sync);
                }
            }
        }
        Cashbook cashbook = cashbookRepository.getOpenCashbook(protocol.getCashdesk_id());
        if (cashbook != null && (isNew || getSqlHelper().selectCount(CashbookCashdeskcountingprotocol.class,
                "cashdeskcountingprotocol_id = ?", new String[]{String.valueOf(protocol.getId())}) == 0)) {
            CashbookCashdeskcountingprotocol link = new CashbookCashdeskcountingprotocol();
            link.setCashbook_id(cashbook.getId());
            link.setCashdeskcountingprotocol_id(protocol.getId());
            save(link, sync);
        }
        WiLog.i(LOGTAG, "saveProtocol: protocol " + protocol.getId() + " total " + protocol.getTotalsum());
    }

    private void save(com.tormetra.android.synclog.pojo.SyncBase object, boolean sync) {
        if (sync) {
            SyncUtils.save(getSqlHelper(), object, true);
        } else if (object.getId() == 0) {
            SyncUtils.prepareSave(getSqlHelper(), object);
            getSqlHelper().insert(object);
        } else {
            getSqlHelper().update(object);
        }
    }

    /**
     * Coins to the even places, notes to the odd ones, each by value; maxCoinItemPos is the place
     * after the last coin, maxNoteItemPos the place of the last note.
     */
    private static void arrange(Cashdeskcountingprotocol protocol, List<Cashdeskcountingprotocolitem> items) {
        List<Cashdeskcountingprotocolitem> coins = new ArrayList<>();
        List<Cashdeskcountingprotocolitem> notes = new ArrayList<>();
        for (Cashdeskcountingprotocolitem item : items) {
            if (item.getCurrencyitem() == null) {
                continue;
            }
            if (item.getCurrencyitem().getCurrencyitemtype_id() == Currencyitemtype.Values.COIN.getId()) {
                coins.add(item);
            } else {
                notes.add(item);
            }
        }
        java.util.Comparator<Cashdeskcountingprotocolitem> byValue = (a, b) -> Double.compare(
                a.getCurrencyitem().getCurrencyvalue(), b.getCurrencyitem().getCurrencyvalue());
        coins.sort(byValue);
        notes.sort(byValue);
        List<Cashdeskcountingprotocolitem> arranged = new ArrayList<>();
        for (int row = 0; row < Math.max(coins.size(), notes.size()); row++) {
            arranged.add(row < coins.size() ? coins.get(row) : null);
            arranged.add(row < notes.size() ? notes.get(row) : null);
        }
        protocol.setCountingItems(arranged);
        protocol.setMaxCoinItemPos(2 * coins.size());
        protocol.setMaxNoteItemPos(2 * notes.size() - 1);
    }
}
