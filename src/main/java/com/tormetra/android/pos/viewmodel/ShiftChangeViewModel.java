package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdeskCountingProtocolRepository;
import com.tormetra.android.pos.repository.CashtransitRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.SafebagprotocolRepository;
import com.tormetra.android.pos.repository.ShiftChangeRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.repository.WorkflowRepository;
import com.tormetra.android.pos.service.ProcessService;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.Safebagprotocol;
import com.tormetra.base.pojo.simple.workflow.ShiftChange;
import com.tormetra.base.pojo.system.Businesscasetype;

import javax.inject.Inject;

/**
 * The shift change of the person who sells now: the cash counted (where the settings ask for it)
 * leaves the till with its wallet (safe bag), booked as a removal from the open cash book, and the
 * shift change's workflow run ends; the next person then logs in.
 */
public class ShiftChangeViewModel extends ViewModel {

    private static final String LOGTAG = ShiftChangeViewModel.class.getName();

    @Inject
    CashtransitRepository cashtransitRepository;
    @Inject
    ShiftChangeRepository shiftChangeRepository;
    @Inject
    PersonMobileRepository personRepository;
    @Inject
    TransferRepository transferRepository;
    @Inject
    CashdeskCountingProtocolRepository cashdeskCountingProtocolRepository;
    @Inject
    CashbookRepository cashbookRepository;
    @Inject
    WorkflowRepository workflowRepository;
    @Inject
    SettingsDao settingsDao;
    @Inject
    SafebagprotocolRepository safebagprotocolRepository;
    @Inject
    ProcessService processService;

    private final MutableLiveData<ShiftChange> shiftChangeFinished = new MutableLiveData<>();

    @Inject
    public ShiftChangeViewModel() {
    }

    public MutableLiveData<ShiftChange> getShiftChangeFinished() {
        return shiftChangeFinished;
    }

    /**
     * The person ending the shift counts the cash (or gives a wallet code) first.
     */
    public boolean isCountingNeeded() {
        return settingsDao.getCashCountAtShiftChange() || settingsDao.getWalletCodeHandling() != SettingsDao.WALLET_CODE_NONE;
    }

    /**
     * Ends the shift of the person: the counted amount (null when not counted) is taken out of
     * the till in the wallet of the code (null when none); the shift change keeps the protocol and
     * the removal.
     */
    public ShiftChange changeShift(long endShiftPersonId, Double countedAmount, String walletcode) {
        ShiftChange shiftChange = shiftChangeRepository.startShiftChange(endShiftPersonId);
        shiftChange.setTransfer_status(ShiftChange.Status.DONE.getId());
        shiftChange.setExchangeMoney_endPerson_status(ShiftChange.Status.NOT_NEEDED.getId());
        shiftChange.setExchangeMoney_startPerson_status(ShiftChange.Status.NOT_NEEDED.getId());
        shiftChange.setCash_counting_status(ShiftChange.Status.NOT_NEEDED.getId());
        shiftChange.setCash_withdrawl_status(ShiftChange.Status.NOT_NEEDED.getId());

        if (countedAmount != null || (walletcode != null && !walletcode.trim().isEmpty())) {
            Cashdeskcountingprotocol protocol = cashdeskCountingProtocolRepository.saveSimpleProtocol(endShiftPersonId,
                    shiftChange.getId(), null, countedAmount, walletcode);
            if (walletcode != null && !walletcode.trim().isEmpty()) {
                Safebagprotocol safebagprotocol = safebagprotocolRepository.createProtocolEntry(walletcode, protocol.getLocation_id(), endShiftPersonId);
                safebagprotocolRepository.insert(safebagprotocol, false);
                protocol.setSafebagprotocol_id(safebagprotocol.getId());
                cashdeskCountingProtocolRepository.saveProtocol(protocol, true);
            }
            shiftChange.setCashcountingprotocol_id(protocol.getId());
            shiftChange.setHasCashdeskcountingprotocol(true);
            shiftChange.setCash_counting_status(ShiftChange.Status.DONE.getId());
        }
        if (countedAmount != null && countedAmount > 0) {
            Cashbook cashbook = cashbookRepository.getOrOpenCashbook();
            Cashtransit withdrawal = cashtransitRepository.createCashtransit(cashbook, -countedAmount, Cashtransit.Transittype.REMOVAL,
                    Businesscasetype.GELDTRANSIT, endShiftPersonId);
            shiftChange.setCashWithdrawlCashtransitId(withdrawal.getId());
            shiftChange.setCash_withdrawl_status(ShiftChange.Status.DONE.getId());
        }
        shiftChangeRepository.finishShiftChange(shiftChange);
        WiLog.i(LOGTAG, "changeShift: person " + endShiftPersonId + ", counted " + countedAmount + ", finishable " + shiftChange.isFinishable());
        shiftChangeFinished.setValue(shiftChange);
        return shiftChange;
    }
}
