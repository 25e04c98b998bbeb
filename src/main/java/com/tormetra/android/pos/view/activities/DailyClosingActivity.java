/*
 * Runs the end-of-day screen: a steps fragment calls back into this activity to book cash
 * transits, take the cash count and close the day. Each booking writes a cash transit to the cash
 * book, then its data-by-law record, then redraws the steps by detaching and reattaching that
 * fragment. A finished cash count arrives as a broadcast, and the refreshOnResume flag carries a
 * redraw that cannot run yet over to the next fragment resume. Closing runs in this order: an
 * optional password check, finishDailyClosing, an optional terminal clearing callback, then
 * closeDay, whose final dialog logs the user out.
 */
package com.tormetra.android.pos.view.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.payment.PaymentService;
import com.tormetra.android.pos.payment.PaymentServiceProviderFactory;
import com.tormetra.android.pos.payment.PaymentServiceResult;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdeskCountingProtocolRepository;
import com.tormetra.android.pos.repository.CashtransitRepository;
import com.tormetra.android.pos.repository.DailyClosingRepository;
import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.android.pos.repository.ReceiptPrintRepository;
import com.tormetra.android.pos.repository.SafebagprotocolRepository;
import com.tormetra.android.pos.repository.ZbonPrintRepository;
import com.tormetra.android.pos.view.fragments.CashcountingFragment;
import com.tormetra.android.pos.view.fragments.CheckPasswordFragment;
import com.tormetra.android.pos.view.fragments.DailyClosingFragment;
import com.tormetra.android.pos.view.fragments.enteramount.CashtransitEnterAmountFragment;
import com.tormetra.android.pos.view.fragments.enteramount.CountingProtocolEnterAmountFragment;
import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.android.session.Utils;
import com.tormetra.base.Settings;
import com.tormetra.base.SyncApp;
import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Safebagprotocol;
import com.tormetra.base.pojo.simple.workflow.DailyClosing;
import com.tormetra.base.pojo.system.Businesscasetype;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The daily closing: its steps (DailyClosingFragment) one after the other, then the closing
 * itself: the card terminal's day-end clearing, the Z-bon of the day built from the cash book's DFKA
 * data, the cash book closed with the Z-bon number, its data-by-law record written, the Z-bon and
 * the clearing receipt printed, the data synced and the user logged out. Where the settings name a
 * user for the Z-bon, that user's password is asked first.
 */
@AndroidEntryPoint(NavigationDrawerActivity.class)
public class DailyClosingActivity extends Hilt_DailyClosingActivity implements DailyClosingFragment.DailyClosingFragmentListener,
        CashtransitEnterAmountFragment.CashtransitEnterAmountFragmentListener,
        CountingProtocolEnterAmountFragment.CountingProtocolEnterAmountFragmentListener {

    private static final String LOGTAG = DailyClosingActivity.class.getName();

    /**
     * Broadcast action this activity listens for; on receipt, onCashcountingFinished leaves the
     * counting fragment and redraws the steps.
     */
    public static final String ACTION_CASHCOUNTING_FINISHED = "CASHCOUNTING_FINISHED";
    /**
     * One tag is shared by every dialog shown here, so dismissDialog finds whichever one is open.
     */
    private static final String DIALOG_TAG = "daily_closing_dialog";
    private static final String CHECK_PASSWORD_TAG = "check_password";

    @Inject
    DailyClosingRepository dailyClosingRepository;
    @Inject
    CashbookRepository cashbookRepository;
    @Inject
    CashtransitRepository cashtransitRepository;
    @Inject
    CashdeskCountingProtocolRepository countingProtocolRepository;
    @Inject
    SafebagprotocolRepository safebagprotocolRepository;
    @Inject
    ZbonPrintRepository zbonPrintRepository;
    @Inject
    PaymentServiceProviderFactory paymentServiceProviderFactory;
    @Inject
    PaymentServiceProviderRepository paymentServiceProviderRepository;
    @Inject
    ReceiptPrintRepository receiptPrintRepository;

    /**
     * Set when a redraw cannot run now, because the activity was restarted or the fragment state
     * is already saved; onResumeFragments clears it and redraws once.
     */
    private boolean refreshOnResume;

    private final BroadcastReceiver cashcountingFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onCashcountingFinished();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.daily_closing_title);
        // Registered before the already-closed check so that onDestroy's unregister always has a
        // matching registration, even when the activity finishes at once. Unregistering a receiver
        // that was never registered throws. RECEIVER_NOT_EXPORTED keeps other apps from triggering
        // it.
        ContextCompat.registerReceiver(this, cashcountingFinishedReceiver, new IntentFilter(ACTION_CASHCOUNTING_FINISHED),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // A day that is already closed only gets an info dialog, and dismissing it finishes the
        // activity; no steps fragment is added.
        if (dailyClosingRepository.isClosedToday()) {
            Dialog.info(this, getString(R.string.daily_closing_title), getString(R.string.daily_closing_already_done), this::finish);
            return;
        }
        // After recreation the fragment manager restores the steps fragment itself; adding it
        // again would create a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, DailyClosingFragment.newInstance(), DailyClosingFragment.FRAGTAG).commit();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(cashcountingFinishedReceiver);
        super.onDestroy();
    }

    /**
     * Can be null when no user is active. Callers that need a person id map null to 0, while book
     * passes the value on unchanged.
     */
    private Long getActiveUserId() {
        return sessionController.getActiveUserId().getValue();
    }

    /**
     * Shows the steps again with their state as the database now has it.
     */
    private void refresh() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DailyClosingFragment.FRAGTAG);
        if (fragment != null) {
            // Both commits use commitNow, so the view teardown and rebuild finish before refresh
            // returns rather than being queued.
            getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        }
    }

    private void dismissDialog() {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        // instanceof is also false when no fragment carries the tag, so calling this with nothing
        // open does nothing.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
    }

    /**
     * The transfer is worked on in the delivery slip; back here the steps show its state.
     */
    @Override
    public void showTransferFragment(String title, long transferId) {
        WiLog.i(LOGTAG, "showTransferFragment: " + title + " " + transferId);
        Toast.makeText(this, getString(R.string.daily_closing_transfer_in_delivery_slip, title), Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, DeliverySlipActivity.class));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any return to this activity, for example from the delivery slip, may have changed the
        // steps' data, so a redraw is queued.
        refreshOnResume = true;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The redraw runs here, once fragments are resumed and transactions are allowed again, not
        // in onRestart.
        if (refreshOnResume) {
            refreshOnResume = false;
            refresh();
        }
    }

    @Override
    public void showExchangeMoneyDialog() {
        // Shown under DIALOG_TAG; its result comes back through saveExchangeMoney.
        CashtransitEnterAmountFragment.newInstance(getString(R.string.exchange_money_title), getString(R.string.exchange_money_description),
                getString(R.string.cashtransit_book), Cashtransit.Transittype.EXCHANGE_MONEY, true, false, false)
                .show(getSupportFragmentManager(), DIALOG_TAG);
    }

    @Override
    public void saveExchangeMoney(double amount, String textOnPositivButton, boolean isWithdrawl) {
        // The amount is booked as given, as a money transit of the exchange-money type.
        book(amount, Cashtransit.Transittype.EXCHANGE_MONEY, Businesscasetype.GELDTRANSIT);
        refresh();
    }

    @Override
    public void removeCashFromCashdesk(double amount, boolean isSalaryRemoval) {
        dismissDialog();
        // A removal is stored as a negative amount: removing 50 books -50. A salary removal takes
        // the wage-payment business case instead of the money-transit one.
        book(-amount, Cashtransit.Transittype.REMOVAL, isSalaryRemoval ? Businesscasetype.LOHNZAHLUNG : Businesscasetype.GELDTRANSIT);
        refresh();
    }

    @Override
    public void putCashIntoCashdesk(double amount) {
        dismissDialog();
        book(amount, Cashtransit.Transittype.INSERTION, Businesscasetype.GELDTRANSIT);
        refresh();
    }

    private void book(double amount, Cashtransit.Transittype transittype, Businesscasetype businesscasetype) {
        // Bookings go to the cash book the repository returns or opens here, and the data-by-law
        // record is written for that same cash book.
        Cashbook cashbook = cashbookRepository.getOrOpenCashbook();
        cashtransitRepository.createCashtransit(cashbook, amount, transittype, businesscasetype, getActiveUserId());
        // A failed data-by-law write does not undo the booked transit; the user is only told by a
        // toast.
        if (!saveDataByLaw(cashbook)) {
            Toast.makeText(this, R.string.cashbook_data_by_law_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any exception is logged with the cash book id and turned into false, so each caller chooses
     * how to report it: a toast in book, a line of the closing message in closeDay.
     */
    private boolean saveDataByLaw(Cashbook cashbook) {
        try {
            CashpointDataByLawManager.getInstance(this).save(cashbook);
            return true;
        } catch (Exception e) {
            WiLog.e(LOGTAG, "saveDataByLaw: cashbook " + cashbook.getId(), e);
            return false;
        }
    }

    /**
     * The seller counts coins and notes where the settings ask so; otherwise only the wallet code
     * is taken.
     */
    @Override
    public void showCashcountingFragment() {
        // Without a closing in progress there is nothing to count, so nothing is shown.
        DailyClosing dailyClosing = dailyClosingRepository.getCurrentDailyClosing();
        if (dailyClosing == null) {
            return;
        }
        // The setting is stored as a number, and any nonzero value means the seller counts coins
        // and notes.
        if (settingsDao.getSellerCountsCash() != 0L) {
            Long userId = getActiveUserId();
            // The protocol is created before the counting fragment so that the fragment gets its
            // id. A missing user is stored as person 0.
            Cashdeskcountingprotocol protocol = countingProtocolRepository.createProtocol(userId == null ? 0L : userId,
                    dailyClosing.getId(), null);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, CashcountingFragment.newInstance(protocol.getId()), CashcountingFragment.FRAGTAG)
                    .addToBackStack(CashcountingFragment.FRAGTAG).commit();
        } else {
            CountingProtocolEnterAmountFragment.newInstance(this, CountingProtocolEnterAmountFragment.CountingProtocolEnterAmountFragmentModes.DAILY_CLOSING,
                    null, getString(R.string.cashtransit_book), getString(R.string.counting_protocol_title),
                    getString(R.string.counting_protocol_description), false, null).show(getSupportFragmentManager(), DIALOG_TAG);
        }
    }

    /**
     * The wallet code (and the amount, if one was counted) taken without counting coins and notes.
     */
    @Override
    public void onCashcountingPositivBtnClicked(Double amount, String walletcode) {
        dismissDialog();
        DailyClosing dailyClosing = dailyClosingRepository.getCurrentDailyClosing();
        if (dailyClosing == null) {
            return;
        }
        Long userId = getActiveUserId();
        long personId = userId == null ? 0L : userId;
        // The protocol is saved first, even without a wallet code, so that its location id is
        // available for the safe bag entry.
        Cashdeskcountingprotocol protocol = countingProtocolRepository.saveSimpleProtocol(personId, dailyClosing.getId(), null, amount, walletcode);
        // A null, empty or all-whitespace wallet code creates no safe bag entry. Otherwise the
        // entry is inserted, then linked to the protocol, and the protocol is saved again with
        // that link.
        if (walletcode != null && !walletcode.trim().isEmpty()) {
            Safebagprotocol safebagprotocol = safebagprotocolRepository.createProtocolEntry(walletcode, protocol.getLocation_id(), personId);
            safebagprotocolRepository.insert(safebagprotocol, false);
            protocol.setSafebagprotocol_id(safebagprotocol.getId());
            countingProtocolRepository.saveProtocol(protocol, true);
        }
        refresh();
    }

    private void onCashcountingFinished() {
        WiLog.i(LOGTAG, "onCashcountingFinished");
        // Popping is skipped once the state is saved, because a fragment transaction after
        // onSaveInstanceState throws.
        if (getSupportFragmentManager().findFragmentByTag(CashcountingFragment.FRAGTAG) != null && !getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        // With the state saved, the redraw waits for onResumeFragments instead.
        if (getSupportFragmentManager().isStateSaved()) {
            refreshOnResume = true;
        } else {
            refresh();
        }
    }

    @Override
    public void finishDailyClosingBtnClicked() {
        // The settings may name a user whose password guards the Z-bon. When none is named, the
        // day closes at once.
        Long zbonUserId = Settings.getUserForXorZBonAuthentication(WibaseDatabaseController.getInstance(SyncApp.getSqlHelper(this)));
        if (zbonUserId == null) {
            finishDailyClosing();
            return;
        }
        CheckPasswordFragment checkPasswordFragment = new CheckPasswordFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, checkPasswordFragment, CHECK_PASSWORD_TAG)
                .addToBackStack(CHECK_PASSWORD_TAG).commit();
        // The replace is committed asynchronously; executing it now creates the fragment's view,
        // without which requireView would throw.
        getSupportFragmentManager().executePendingTransactions();
        View view = checkPasswordFragment.requireView();
        // The OK handler is attached from here. On a match it pops the password fragment first, so
        // the steps are back underneath before the closing runs.
        view.findViewById(R.id.check_password_ok_btn).setOnClickListener(v -> {
            String password = ((EditText) view.findViewById(R.id.check_password_edittext)).getText().toString();
            if (isPasswordValid(personMobileRepository.getPersonById(zbonUserId), password)) {
                getSupportFragmentManager().popBackStackImmediate();
                finishDailyClosing();
            } else {
                // A wrong password only shows the error; the fragment stays open for another try.
                view.findViewById(R.id.check_password_error).setVisibility(View.VISIBLE);
            }
        });
    }

    private static boolean isPasswordValid(PersonMobile person, String password) {
        // Compares the stored hash with the salted hash of the typed text. A missing person, hash
        // or salt always fails the check.
        return person != null && person.getPasswordhash() != null && person.getPasswordsalt() != null
                && person.getPasswordhash().equals(Utils.createdSaltedPassword(password, person.getPasswordsalt()));
    }

    /**
     * Closes the day when all steps are done: a second closing of the same day is refused. The
     * till's card terminal clears its day first.
     */
    void finishDailyClosing() {
        // No current closing is reported to the user as a closing already done.
        DailyClosing dailyClosing = dailyClosingRepository.getCurrentDailyClosing();
        if (dailyClosing == null) {
            Dialog.info(this, getString(R.string.daily_closing_title), getString(R.string.daily_closing_already_done));
            return;
        }
        if (!dailyClosing.isFinishable()) {
            Dialog.info(this, getString(R.string.daily_closing_title), getString(R.string.daily_closing_not_finishable));
            return;
        }
        // Without a payment service for the active provider, closeDay runs at once with no
        // clearing. Otherwise it runs in the terminal's callback with that callback's result.
        PaymentService terminal = paymentServiceProviderFactory.getPaymentService(paymentServiceProviderRepository.getActiveProvider());
        if (terminal == null) {
            closeDay(dailyClosing, null);
        } else {
            terminal.dataClearing(this, clearing -> closeDay(dailyClosing, clearing));
        }
    }

    /**
     * The closing after the card terminal's clearing (none without a terminal): a failed clearing
     * is told with the result, as a failed print is; the clearing receipt is printed.
     */
    private void closeDay(DailyClosing dailyClosing, PaymentServiceResult clearing) {
        Cashbook cashbook = cashbookRepository.getCashbookById(dailyClosing.getCashbookId());
        // The Z-bon number is taken for the cash desk this cash book belongs to.
        long zbonnumber = cashbookRepository.getNextZbonnumber(cashbook.getCashdesk_id());
        // The Z-bon is built before the cash book is closed, because the close stores the Z-bon's
        // first and last receipt numbers.
        ZbonPrint zbon = zbonPrintRepository.getZbonPrint(cashbook, zbonnumber, false);
        cashbookRepository.closeCashbook(cashbook, zbonnumber, zbon.getFirstReceiptnumber(), zbon.getLastReceiptnumber());
        // The data-by-law record is written after the close, so it carries the Z-bon number. A
        // failure here does not stop the closing; it only adds a line to the message.
        boolean savedByLaw = saveDataByLaw(cashbook);
        dailyClosingRepository.finishDailyClosing(dailyClosing);
        WiLog.i(LOGTAG, "finishDailyClosing: cashbook " + cashbook.getId() + " closed with Z-bon " + zbonnumber);

        String message = getString(R.string.daily_closing_done);
        if (!savedByLaw) {
            message += "\n" + getString(R.string.cashbook_data_by_law_failed);
        }
        // The Z-bon is printed only when the settings ask for automatic printing. A print error is
        // logged and reported in the message.
        if (Settings.printZBonAutomaticallyAfterDailyCloseing(WibaseDatabaseController.getInstance(SyncApp.getSqlHelper(this)))) {
            try {
                PrintUtils.printZbon(this, zbon);
            } catch (Exception e) {
                WiLog.e(LOGTAG, "finishDailyClosing: Z-bon not printed", e);
                message += "\n" + getString(R.string.daily_closing_print_failed);
            }
        }
        // A clearing that was not paid is reported with the terminal's message, and no receipt is
        // printed. A paid clearing that has a customer receipt prints that receipt. With no
        // clearing, both are skipped.
        if (clearing != null && !clearing.paid) {
            message += "\n" + getString(R.string.daily_closing_clearing_failed, clearing.message);
        } else if (clearing != null && clearing.customerReceipt != null) {
            try {
                receiptPrintRepository.printProviderReceipt(clearing.customerReceipt);
            } catch (Exception e) {
                WiLog.e(LOGTAG, "closeDay: clearing receipt not printed", e);
                message += "\n" + getString(R.string.daily_closing_clearing_print_failed);
            }
        }
        // A sync service is started only when the app names one.
        Class<? extends android.app.Service> syncServiceClass = SyncApp.getSyncServiceClass(this);
        if (syncServiceClass != null) {
            startService(new Intent(this, syncServiceClass));
        }
        // All results are collected in one message. The logout runs only when the user
        // acknowledges the dialog.
        Dialog.info(this, getString(R.string.daily_closing_title), message, this::logout);
    }
}
