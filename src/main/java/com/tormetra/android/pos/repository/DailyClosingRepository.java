package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.base.Settings;
import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Workflowlog;
import com.tormetra.base.pojo.simple.workflow.DailyClosing;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The daily closing of this till: a workflow run at its location, whose steps are read from what
 * the day left in the database. Pickup: the returns of the day picked up (done when there is none
 * or all are confirmed in the delivery slip). Goods staying on site (booths with stock only): the day's stock count ended.
 * Exchange money (when the settings ask to capture it): booked out of the cash book. Cash counting
 * (when the seller counts the cash or gives a wallet code): a counting protocol saved for the
 * closing.
 */
@Singleton
public class DailyClosingRepository extends DatabaseRepositoryBase {

    private final WorkflowRepository workflowRepository;
    private final CashbookRepository cashbookRepository;
    private final CashtransitRepository cashtransitRepository;
    private final CashdeskCountingProtocolRepository countingProtocolRepository;
    private final TransferRepository transferRepository;
    private final BoothRepository boothRepository;
    private final WicashPreferencesRepository preferencesRepository;
    private final SettingsDao settingsDao;

    @Inject
    public DailyClosingRepository(@ApplicationContext Context context, WorkflowRepository workflowRepository,
                                  CashbookRepository cashbookRepository, CashtransitRepository cashtransitRepository,
                                  CashdeskCountingProtocolRepository countingProtocolRepository, TransferRepository transferRepository,
                                  BoothRepository boothRepository, WicashPreferencesRepository preferencesRepository, SettingsDao settingsDao) {
        super(context);
        this.workflowRepository = workflowRepository;
        this.cashbookRepository = cashbookRepository;
        this.cashtransitRepository = cashtransitRepository;
        this.countingProtocolRepository = countingProtocolRepository;
        this.transferRepository = transferRepository;
        this.boothRepository = boothRepository;
        this.preferencesRepository = preferencesRepository;
        this.settingsDao = settingsDao;
    }

    /**
     * true when the daily closing of this location was finished today.
     */
    public boolean isClosedToday() {
        return workflowRepository.getWorkflowlogSince(WorkflowRepository.WORKFLOW_DAILY_CLOSING,
                preferencesRepository.getLocationId(), WicashDatetimeUtils.firstMsOfToday(), true) != null;
    }

    /**
     * Today's daily closing with the state of its steps, started now if it is not running yet (with
     * the open cash book, or a new one); null when it was already finished today.
     */
    public DailyClosing getCurrentDailyClosing() {
        if (isClosedToday()) {
            return null;
        }
        long locationId = preferencesRepository.getLocationId();
        Workflowlog workflowlog = workflowRepository.getWorkflowlogSince(WorkflowRepository.WORKFLOW_DAILY_CLOSING,
                locationId, WicashDatetimeUtils.firstMsOfToday(), false);
        if (workflowlog == null) {
            Long personId = WibaseMultiSessionController.getInstance(getSqlHelper()).getActiveUserId().getValue();
            workflowlog = workflowRepository.startWorkflowlog(WorkflowRepository.WORKFLOW_DAILY_CLOSING, locationId, personId,
                    preferencesRepository.getCashdeskId());
        }
        Cashbook cashbook = cashbookRepository.getOrOpenCashbook();

        DailyClosing dailyClosing = new DailyClosing();
        dailyClosing.setId(workflowlog.getId());
        dailyClosing.setWorkflowId(workflowlog.getWorkflow_id());
        dailyClosing.setLocationId(locationId);
        dailyClosing.setDeviceId(preferencesRepository.getCashdeskId());
        dailyClosing.setPersonId(workflowlog.getPerson_id());
        dailyClosing.setStarttime(workflowlog.getStarttime());
        dailyClosing.setCashbookId(cashbook.getId());

        List<Transfer> pickups = transferRepository.getTransfersSince(locationId, WicashDatetimeUtils.firstMsOfToday(),
                TransferRepository.TRANSFERTYPE_RETURN);
        dailyClosing.setPickup_transfer_status(stepStatus(pickups, dailyClosing, true));

        Booth booth = boothRepository.getBooth(preferencesRepository.getBoothId());
        dailyClosing.setBoothWithStock(booth != null && booth.isStock());
        if (dailyClosing.isBoothWithStock()) {
            List<Transfer> stockCounts = transferRepository.getTransfersSince(locationId, WicashDatetimeUtils.firstMsOfToday(),
                    TransferRepository.TRANSFERTYPE_DAILYCLOSING);
            dailyClosing.setStock_transfer_status(stepStatus(stockCounts, dailyClosing, false));
        } else {
            dailyClosing.setStock_transfer_status(DailyClosing.Status.NOT_NEEDED.getId());
        }

        dailyClosing.setExchangeMoney_status(DailyClosing.Status.NOT_NEEDED.getId());
        if (Settings.getCaptureExchangeMoney(WibaseDatabaseController.getInstance(getSqlHelper()))) {
            dailyClosing.setExchangeMoney_status(DailyClosing.Status.NOT_DONE.getId());
            long since = workflowlog.getStarttime() == null ? 0 : dailyClosing.getStarttimeAsLong();
            for (Cashtransit cashtransit : cashtransitRepository.getCashtransits(cashbook.getId())) {
                if (cashtransit.getCashtransittype_id() == Cashtransit.Transittype.EXCHANGE_MONEY.getId()
                        && cashtransit.getAmount() < 0 && cashtransit.getCreatedAt() >= since) {
                    dailyClosing.setExchangeMoney_status(DailyClosing.Status.DONE.getId());
                    dailyClosing.setExchangeMoneyCashtransitId(cashtransit.getId());
                }
            }
        }

        if (!isCashCountingNeeded()) {
            dailyClosing.setCash_counting_status(DailyClosing.Status.NOT_NEEDED.getId());
        } else {
            Cashdeskcountingprotocol protocol = countingProtocolRepository.getCountedProtocol(workflowlog.getId());
            dailyClosing.setCash_counting_status((protocol != null ? DailyClosing.Status.DONE : DailyClosing.Status.NOT_DONE).getId());
            if (protocol != null) {
                dailyClosing.setCashdeskcountingprotocolId(protocol.getId());
                dailyClosing.setCashdeskcountingprotocol(protocol);
                dailyClosing.setHasCashdeskcountingprotocol(true);
            }
        }
        return dailyClosing;
    }

    /**
     * The cash is counted at the daily closing when the seller counts it or gives a wallet code.
     */
    public boolean isCashCountingNeeded() {
        return settingsDao.getSellerCountsCash() != 0L || settingsDao.getWalletCodeHandling() != SettingsDao.WALLET_CODE_NONE;
    }

    /**
     * Done when there is no such transfer or all are ended; the first open one is the step's.
     */
    private static long stepStatus(List<Transfer> transfers, DailyClosing dailyClosing, boolean pickup) {
        for (Transfer transfer : transfers) {
            if (TransferRepository.isOpen(transfer)) {
                if (pickup) {
                    dailyClosing.setPickupTransferId(transfer.getId());
                } else {
                    dailyClosing.setStockTransferId(transfer.getId());
                }
                return DailyClosing.Status.NOT_DONE.getId();
            }
        }
        return DailyClosing.Status.DONE.getId();
    }

    /**
     * Ends the daily closing's workflow run.
     */
    public void finishDailyClosing(DailyClosing dailyClosing) {
        Workflowlog workflowlog = workflowRepository.getById(dailyClosing.getId());
        workflowRepository.endWorkflowlog(workflowlog, dailyClosing.isHasCashdeskcountingprotocol());
    }
}
