/*
 * Holds one cash counting protocol for the counting screen. It loads the protocol once by id,
 * keeps its coin, note and total sums current as counts change, and saves it together with an
 * optional safe bag entry. The fragment observes four LiveData fields: the loaded protocol, the
 * numpad label, a finished flag and errors. Values are posted, so observers receive them later on
 * the main thread, not within the call. The counting methods, updateSums and onSaveProtocol
 * dereference countingProtocol, so init must have loaded a protocol before any of them run.
 */
package com.tormetra.android.pos.view.fragments;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.error.IShowableError;
import com.tormetra.android.pos.error.ShowableError;
import com.tormetra.android.pos.helper.WalletCodeValidator;
import com.tormetra.android.pos.repository.CashdeskCountingProtocolRepository;
import com.tormetra.android.pos.repository.SafebagprotocolRepository;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;
import com.tormetra.base.pojo.Cashdeskcountingprotocolitem;
import com.tormetra.base.pojo.Currencyitemtype;
import com.tormetra.base.pojo.Safebagprotocol;
import com.tormetra.pos.calc.PosCalculator;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

public class CashcountingViewModel extends ViewModel {

    private final MutableLiveData<IShowableError> showableError = new MutableLiveData<>();

    /**
     * The working copy: count changes mutate this object in place and are not re-posted to
     * countingProtocolLive.
     */
    private Cashdeskcountingprotocol countingProtocol;
    private final MutableLiveData<Cashdeskcountingprotocol> countingProtocolLive = new MutableLiveData<>();
    private final MutableLiveData<String> numpadExtraText = new MutableLiveData<>();
    private final MutableLiveData<Boolean> countingProtocolFinished = new MutableLiveData<>();
    private final CashdeskCountingProtocolRepository cashdeskCountingProtocolRepository;
    private final SettingsDao settingsDao;
    private final SafebagprotocolRepository safebagprotocolRepository;
    private final WalletCodeValidator walletCodeValidator;

    @Inject
    public CashcountingViewModel(
            CashdeskCountingProtocolRepository cashdeskCountingProtocolRepository,
            SettingsDao settingsDao,
            SafebagprotocolRepository safebagprotocolRepository,
            WalletCodeValidator walletCodeValidator) {
        this.cashdeskCountingProtocolRepository = cashdeskCountingProtocolRepository;
        this.settingsDao = settingsDao;
        this.safebagprotocolRepository = safebagprotocolRepository;
        this.walletCodeValidator = walletCodeValidator;
    }

    public Cashdeskcountingprotocol getCountingProtocol() {
        return countingProtocol;
    }
    /**
     * Replaces the working protocol without posting it, so observers keep showing the previous
     * one.
     */
    public void setCountingProtocol(Cashdeskcountingprotocol countingProtocol) {
        this.countingProtocol = countingProtocol;
    }

    public MutableLiveData<Cashdeskcountingprotocol> getCountingProtocolLive() {
        return countingProtocolLive;
    }

    public MutableLiveData<Boolean> getCountingProtocolFinished() {
        return countingProtocolFinished;
    }

    public MutableLiveData<IShowableError> getShowableError() {
        return showableError;
    }

    /**
     * postValue makes this callable from any thread; the fragment shows the error once the value
     * reaches the main thread.
     */
    protected void postError(String caption, String message) {
        showableError.postValue(new ShowableError(caption, message));
    }

    public int getWalletCodeHandling() {
        return settingsDao.getWalletCodeHandling();
    }

    /**
     * Loads only while no protocol is held, so later calls keep the counts already entered. If the
     * repository returns null, nothing is posted and the field stays null, so the next call tries
     * again.
     */
    public void init(long protocolId) {
        if (countingProtocol == null) {
            countingProtocol = cashdeskCountingProtocolRepository.getCountingProtocolById(protocolId);
            if (countingProtocol != null) {
                countingProtocolLive.postValue(countingProtocol);
            }
        }
    }

    /**
     * Formats the item's value as currency for the device's default locale; in Locale.US, for
     * example, 0.5 becomes "$0.50".
     */
    public String getText(Cashdeskcountingprotocolitem cashdeskcountingprotocolitem) {
        final Locale locale = Locale.getDefault();
        final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);
        final String text = currencyFormat.format(cashdeskcountingprotocolitem.getCurrencyitem().getCurrencyvalue());
        return text;
    }

    public Drawable getImage(Cashdeskcountingprotocolitem cashdeskcountingprotocolitem) {
        return null;
    }

    /**
     * Add raises the count by one; subtract lowers it by one but never below 0: 3 gives 2, 0 stays
     * 0, and a negative count such as -2 is set to 0. The sums are recomputed either way.
     */
    public void onHandleAddOrSubBtnClick(Cashdeskcountingprotocolitem cashdeskcountingprotocolitem, boolean add) {
        if (add) {
            cashdeskcountingprotocolitem.setItemcount(cashdeskcountingprotocolitem.getItemcount() + 1);
        }
        else {
            if (cashdeskcountingprotocolitem.getItemcount() >= 1) {
                cashdeskcountingprotocolitem.setItemcount(cashdeskcountingprotocolitem.getItemcount() - 1);
            }
            else {
                cashdeskcountingprotocolitem.setItemcount(0);
            }
        }
        updateSums();
    }

    public void updateSums() {
        calculateSums();
    }

    /**
     * Rebuilds all three sums from scratch on each call, skipping null items, so the order of
     * earlier changes does not matter. For example, 3 coins of 2.00 and 2 notes of 10.00 give a
     * coin sum of 6.00, a note sum of 20.00 and a total of 26.00, stored back as doubles.
     */
    private void calculateSums() {
        PosCalculator posCalculator = new PosCalculator();
        BigDecimal mCoinsum = posCalculator.createBigDecimal(0.0);
        BigDecimal mNotesum = posCalculator.createBigDecimal(0.0);
        for (Cashdeskcountingprotocolitem cashdeskcountingprotocolitem: this.countingProtocol.getCountingItems()) {
            if (cashdeskcountingprotocolitem != null) {
                BigDecimal rowSum = posCalculator.createBigDecimal(cashdeskcountingprotocolitem.getItemcount())
                        .multiply(posCalculator.createBigDecimal(cashdeskcountingprotocolitem.getCurrencyitem().getCurrencyvalue()));

                // Only COIN-typed items add to the coin sum; every other type counts as notes.
                if (cashdeskcountingprotocolitem.getCurrencyitem().getCurrencyitemtype_id() == Currencyitemtype.Values.COIN.getId()) {
                    mCoinsum = mCoinsum.add(rowSum);
                } else {
                    mNotesum = mNotesum.add(rowSum);
                }
            }
        }

        this.countingProtocol.setCoinsum(mCoinsum.doubleValue());
        this.countingProtocol.setNotesum(mNotesum.doubleValue());
        this.countingProtocol.setTotalsum(mCoinsum.add(mNotesum).doubleValue());
    }

    public MutableLiveData<String> getNumpadExtraText() {
        return numpadExtraText;
    }

    /**
     * Posted, so the fragment's observer forwards the label to the numpad on the main thread.
     */
    public void updateNumpadText(String label) {
        numpadExtraText.postValue(label);
    }

    /**
     * The bag number is validated first; if it is invalid, an error with the message from settings
     * is posted and nothing is saved or marked finished. A blank bag number skips the safe bag
     * entry but still saves the protocol, and only after that save is finished posted.
     */
    public void onSaveProtocol() {
        boolean isWalletCodeValid = walletCodeValidator.isWalletCodeValid(countingProtocol.getBagnumber());
        if (isWalletCodeValid == false) {
            String message = settingsDao.getInvalidWalletCodeMessage();
            postError("Geldtaschennummer", message);
            return;
        }

        if (!isBagnumberEmpty()) {
            Safebagprotocol safebagprotocol = safebagprotocolRepository.createProtocolEntry(countingProtocol.getBagnumber(), countingProtocol.getLocation_id(), countingProtocol.getPerson_id());
            safebagprotocolRepository.insert(safebagprotocol, false);
            countingProtocol.setSafebagprotocol_id(safebagprotocol.getId());
        }
        cashdeskCountingProtocolRepository.saveProtocol(countingProtocol, true);

        countingProtocolFinished.postValue(true);
    }

    /**
     * A null or whitespace-only bag number such as "  " counts as empty.
     */
    private boolean isBagnumberEmpty() {
        final String bagnumber = countingProtocol.getBagnumber();
        return bagnumber == null || bagnumber.trim().isEmpty();
    }

}
