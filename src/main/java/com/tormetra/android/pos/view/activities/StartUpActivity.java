/*
 * Runs the start-up checks of StartUpActivityViewModel and turns each value they publish into a
 * step in a first-in-first-out queue. Steps are shown one at a time, and each must end through
 * stepDone, which shows the next one. The checks start once per activity instance from onResume; a
 * message posted there afterwards marks them done, and an empty queue after that opens the cash
 * point. The stock-control step hosts a TransferTabhostFragment whose listener callbacks arrive
 * here. Amounts are saved through TransferRepository and the tab is reloaded; confirming or
 * leaving removes the tab and ends the step.
 */
package com.tormetra.android.pos.view.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.view.fragments.TransferTabhostFragment;
import com.tormetra.android.pos.view.fragments.enteramount.TransferamountEnterAmountFragment;
import com.tormetra.android.pos.viewmodel.StartUpActivityViewModel;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The start-up checks after the login (StartUpActivityViewModel) behind a wait spinner. What the
 * checks publish is shown one after the other (stock control, check-stock message, memory
 * warning, device registration); then the cash point opens. The stock control is a transfer tab
 * (TransferTabhostFragment) whose amounts are counted and confirmed here. The time recording the checks ask
 * for has no screen in the app: the cash point follows at once.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class StartUpActivity extends Hilt_StartUpActivity implements TransferTabhostFragment.TransferTabhostFragmentListener,
        TransferamountEnterAmountFragment.TransferamountEnterAmountFragmentListener {

    private static final String LOGTAG = StartUpActivity.class.getName();

    /**
     * true when the login opens this screen: the stock review or the time recording follows.
     */
    public static final String EXTRA_FROM_MAIN_ACTIVITY = "from_main_activity";

    /**
     * Opened by name: the cash point and the device registration are screens of their own.
     */
    static final String CASHPOINT_ACTIVITY = "com.tormetra.android.pos.view.activities.CashpointActivity";
    /**
     * Instantiated by class name through the fragment factory; if the class cannot be
     * instantiated, showRegisterDeviceDialog logs it and skips the step.
     */
    static final String REGISTER_DEVICE_DIALOG = "com.tormetra.android.pos.wicloud.view.RegisterDeviceDialog";
    /**
     * The amount dialog is shown under this tag, and the positive-button callback finds it by the
     * tag to dismiss it.
     */
    private static final String ENTER_AMOUNT_TAG = "transferamount_enter_amount";

    /**
     * Hilt sets these injected fields in super.onCreate of the generated base class, before any
     * code here uses them.
     */
    @Inject
    TransferRepository transferRepository;
    @Inject
    ProductviewRepository productviewRepository;
    @Inject
    PackingunitRepository packingunitRepository;
    @Inject
    WibaseMultiSessionController sessionController;

    private StartUpActivityViewModel viewModel;
    private ProgressBar waitSpinner;

    /**
     * Pending steps in arrival order. Each Runnable shows one screen or dialog, and its end path
     * must call stepDone; otherwise stepShowing stays true and no later step or the cash point
     * ever follows.
     */
    private final Deque<Runnable> steps = new ArrayDeque<>();
    /**
     * True while a step is on screen, so nextStep never shows two steps at once.
     */
    private boolean stepShowing;
    /**
     * Set only by the message posted in onResume; until then an empty queue does not open the cash
     * point.
     */
    private boolean checksDone;
    /**
     * Guards viewModel.init so the checks run once per instance even though onResume repeats.
     */
    private boolean checksStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        waitSpinner = findViewById(R.id.startup_wait_spinner);

        viewModel = new ViewModelProvider(this).get(StartUpActivityViewModel.class);
        // A false or null value hides the spinner with GONE.
        viewModel.getShowWaitSpinner().observe(this, show -> waitSpinner.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        // Only true adds the registration step; false is ignored.
        viewModel.getShowRegisterDeviceDialog().observe(this, show -> {
            if (Boolean.TRUE.equals(show)) {
                addStep(this::showRegisterDeviceDialog);
            }
        });
        // Each published transfer id becomes its own stock-control step.
        viewModel.getShowTransferTabFragment().observe(this, transferId -> addStep(() -> showStockControlTransfer(transferId)));
        viewModel.getShowCheckStockDialog().observe(this, message -> addStep(() -> showMessage(getString(R.string.startup_stock_control_title), message)));
        viewModel.getShowTimerecordActivity().observe(this, show -> {
            if (Boolean.TRUE.equals(show)) {
                WiLog.i(LOGTAG, "time recording asked for: the app has no such screen, on to the cash point");
            }
        });
        // The published percent is the format argument of the warning text.
        viewModel.getShowMemoryWarningDialog().observe(this, percent -> addStep(() -> showMessage(getString(R.string.startup_memory_warning_title),
                getString(R.string.startup_memory_warning_text, percent))));
        // A recreated screen gets the published values again; the checks ran already.
        checksStarted = savedInstanceState != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!checksStarted) {
            checksStarted = true;
            // The observers are active now: the view model's posted values arrive before the
            // end of the checks posted here.
            viewModel.init(getIntent().getBooleanExtra(EXTRA_FROM_MAIN_ACTIVITY, false));
        }
        // Posted rather than run at once, so values the checks already posted to the main thread
        // arrive first. For example, a memory warning posted during init is queued as a step, and
        // the cash point only opens after that dialog ends. checksDone is not saved, so a
        // recreated screen posts it again.
        if (!checksDone) {
            new Handler(Looper.getMainLooper()).post(() -> {
                checksDone = true;
                nextStep();
            });
        }
    }

    /**
     * Queues the step and tries to show it; it waits while another step is showing.
     */
    private void addStep(Runnable step) {
        steps.add(step);
        nextStep();
    }

    /**
     * Common end of every step: it clears the flag, then shows the next step or opens the cash
     * point.
     */
    private void stepDone() {
        stepShowing = false;
        nextStep();
    }

    private void nextStep() {
        // isFinishing blocks further steps and a second openCashpoint once finish() has been
        // called.
        if (stepShowing || isFinishing()) {
            return;
        }
        Runnable step = steps.poll();
        if (step != null) {
            stepShowing = true;
            step.run();
        } else if (checksDone) {
            openCashpoint();
        }
    }

    private void showMessage(String title, String message) {
        // stepDone is passed to the dialog as its callback, so the next step waits for that
        // callback.
        Dialog.info(this, title, message, this::stepDone);
    }

    /**
     * Today's stock control: the stock of each packing unit it starts from, counted and confirmed
     * in its tab. Left without confirming, it stays open and is shown again at the next start-up.
     */
    private void showStockControlTransfer(Long transferId) {
        // The container is made visible for the tab and hidden again in stockControlDone.
        findViewById(R.id.startup_transfer_container).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.startup_transfer_container,
                TransferTabhostFragment.newInstance(null, transferId, false, false, null, false, false, null, false, false),
                TransferTabhostFragment.FRAGTAG).commit();
    }

    /**
     * Removes the tab if it is still there, hides its container and ends the step. This runs on
     * confirmation, on a missing or closed transfer, and on leaving without confirming.
     */
    private void stockControlDone() {
        Fragment tabhost = getSupportFragmentManager().findFragmentByTag(TransferTabhostFragment.FRAGTAG);
        if (tabhost != null) {
            getSupportFragmentManager().beginTransaction().remove(tabhost).commit();
        }
        findViewById(R.id.startup_transfer_container).setVisibility(View.GONE);
        stepDone();
    }

    private void reloadStockControl() {
        Fragment tabhost = getSupportFragmentManager().findFragmentByTag(TransferTabhostFragment.FRAGTAG);
        // Only a TransferTabhostFragment under the tag is reloaded, so the tab shows the amounts
        // just saved.
        if (tabhost instanceof TransferTabhostFragment) {
            ((TransferTabhostFragment) tabhost).reload();
        }
    }

    /**
     * Sets the amount and a UTC confirm time on the given object, saves it through syncSave, and
     * only then reloads the tab, so the reload reads the stored values.
     */
    private void saveAmount(Transferamount transferamount, double amount) {
        transferamount.setAmount(amount);
        transferamount.setConfirmtime(WicashDatetimeUtils.currentTimeMillisUTC());
        transferRepository.syncSave(transferamount);
        reloadStockControl();
    }

    @Override
    public void showEnterAmountFragment(Transferamount clickedTransferamount) {
        // The dialog gets the position, its packing unit and the product view group item of that
        // packing unit, both looked up by the position's packing unit id.
        long packingunitId = clickedTransferamount.getPackingunit_id();
        TransferamountEnterAmountFragment.newInstance(this, clickedTransferamount,
                        packingunitRepository.getPackingunitById(packingunitId),
                        productviewRepository.getProductviewgroupitemByPackingunitId(packingunitId, true))
                .show(getSupportFragmentManager(), ENTER_AMOUNT_TAG);
    }

    @Override
    public void onEnterAmountofTransferamountPositivBtnClicked(Double amount, Long transferamountId) {
        // The dialog is dismissed first. The position is then read again by id, and nothing is
        // saved if it no longer exists.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(ENTER_AMOUNT_TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
        Transferamount transferamount = transferRepository.getTransferamount(transferamountId);
        if (transferamount != null) {
            saveAmount(transferamount, amount);
        }
    }

    /**
     * The amount counted is the quota.
     */
    @Override
    public void setTransferamountCorrect(Transferamount transferamount) {
        // Works on the stored row read by id rather than on the passed object. A quota of 12 saves
        // an amount of 12; a null quota saves 0.
        Transferamount stored = transferRepository.getTransferamount(transferamount.getId());
        if (stored != null) {
            saveAmount(stored, stored.getQuota() != null ? stored.getQuota() : 0d);
        }
    }

    /**
     * Ends the stock control when every position has its amount; the start-up goes on.
     */
    @Override
    public void onStartTransferConfrimation(Long transferId) {
        Transfer transfer = transferRepository.getTransfer(transferId);
        // A missing transfer, or one no longer open, ends the step without confirming anything.
        if (transfer == null || !TransferRepository.isOpen(transfer)) {
            stockControlDone();
            return;
        }
        // An incomplete transfer shows an error and keeps the step open, so counting can go on.
        if (!transfer.isComplete()) {
            Dialog.info(this, getString(R.string.transfer_error_title), getString(R.string.transfer_error_incomplete));
            return;
        }
        // Confirmed under the current value of the active user id.
        transferRepository.confirmTransfer(transfer, sessionController.getActiveUserId().getValue());
        WiLog.i(LOGTAG, "stock control " + transferId + " confirmed");
        stockControlDone();
    }

    /**
     * On without confirming: the stock control stays open.
     */
    @Override
    public void goToCashpoint() {
        // Ends only this step; any steps still queued are shown before the cash point.
        stockControlDone();
    }

    // The stock control's tab offers no adding, selecting or deleting of positions or transfers,
    // nor new transfers; it holds no negative positions.
    @Override
    public void addTransferamountBtnClicked(long transferId, boolean manualAddition) {
    }

    @Override
    public void startAddTransfer() {
    }

    @Override
    public void showSelectProductFragment(Long transferId) {
    }

    @Override
    public void deleteTransferamount(Transferamount deletedTransferamount) {
    }

    @Override
    public void setAllNegativePositionsToZero(Long transferId, boolean showToast) {
    }

    @Override
    public void deleteTransfer(Transfer deletedTransfer) {
    }

    private void showRegisterDeviceDialog() {
        try {
            // The dialog class is loaded by name through the fragment factory.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), REGISTER_DEVICE_DIALOG);
            // The step ends when the fragment is destroyed, however the dialog was closed.
            fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stepDone();
                }
            });
            ((DialogFragment) fragment).show(getSupportFragmentManager(), REGISTER_DEVICE_DIALOG);
        } catch (Fragment.InstantiationException e) {
            // If the class cannot be instantiated, the error is logged and the step ends, so the
            // start-up goes on.
            WiLog.e(LOGTAG, "showRegisterDeviceDialog", e);
            stepDone();
        }
    }

    private void openCashpoint() {
        WiLog.i(LOGTAG, "start-up checks done: on to the cash point");
        try {
            // startActivity comes before finish. If the class is not found, this screen stays open
            // with a message, and no step follows.
            startActivity(new Intent().setClassName(this, CASHPOINT_ACTIVITY));
            finish();
        } catch (ActivityNotFoundException e) {
            WiLog.e(LOGTAG, "openCashpoint", e);
            Dialog.info(this, getString(R.string.startup_text), getString(R.string.startup_cashpoint_missing));
        }
    }
}
