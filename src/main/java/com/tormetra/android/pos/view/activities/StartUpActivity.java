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
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.viewmodel.StartUpActivityViewModel;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The start-up checks after the login (StartUpActivityViewModel) behind a wait spinner. What the
 * checks publish is shown one after the other (stock control, check-stock message, memory
 * warning, device registration); then the cash point opens. The time recording the checks ask
 * for has no screen in the app: the cash point follows at once.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class StartUpActivity extends Hilt_StartUpActivity {

    private static final String LOGTAG = StartUpActivity.class.getName();

    /**
     * true when the login opens this screen: the stock review or the time recording follows.
     */
    public static final String EXTRA_FROM_MAIN_ACTIVITY = "from_main_activity";

    /**
     * Opened by name: the cash point and the device registration are screens of their own.
     */
    static final String CASHPOINT_ACTIVITY = "com.tormetra.android.pos.view.activities.CashpointActivity";
    static final String REGISTER_DEVICE_DIALOG = "com.tormetra.android.pos.wicloud.view.RegisterDeviceDialog";

    @Inject
    TransferRepository transferRepository;

    private StartUpActivityViewModel viewModel;
    private ProgressBar waitSpinner;

    private final Deque<Runnable> steps = new ArrayDeque<>();
    private boolean stepShowing;
    private boolean checksDone;
    private boolean checksStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        waitSpinner = findViewById(R.id.startup_wait_spinner);

        viewModel = new ViewModelProvider(this).get(StartUpActivityViewModel.class);
        viewModel.getShowWaitSpinner().observe(this, show -> waitSpinner.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        viewModel.getShowRegisterDeviceDialog().observe(this, show -> {
            if (Boolean.TRUE.equals(show)) {
                addStep(this::showRegisterDeviceDialog);
            }
        });
        viewModel.getShowTransferTabFragment().observe(this, transferId -> addStep(() -> showStockControlTransfer(transferId)));
        viewModel.getShowCheckStockDialog().observe(this, message -> addStep(() -> showMessage(getString(R.string.startup_stock_control_title), message)));
        viewModel.getShowTimerecordActivity().observe(this, show -> {
            if (Boolean.TRUE.equals(show)) {
                WiLog.i(LOGTAG, "time recording asked for: the app has no such screen, on to the cash point");
            }
        });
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
        if (!checksDone) {
            new Handler(Looper.getMainLooper()).post(() -> {
                checksDone = true;
                nextStep();
            });
        }
    }

    private void addStep(Runnable step) {
        steps.add(step);
        nextStep();
    }

    private void stepDone() {
        stepShowing = false;
        nextStep();
    }

    private void nextStep() {
        if (stepShowing || isFinishing()) {
            return;
        }
        Runnable step = steps.poll();
        if (step != null) {
            stepShowing = true;
            step.run();
        } else if (checksDone) {
            goToCashpoint();
        }
    }

    private void showMessage(String title, String message) {
        Dialog.info(this, title, message, this::stepDone);
    }

    /**
     * Today's stock control: the stock of each packing unit it starts from. It stays open until
     * it is ended and is shown again at the next start-up until then.
     */
    private void showStockControlTransfer(Long transferId) {
        Transfer transfer = transferRepository.getTransfer(transferId);
        StringBuilder text = new StringBuilder(getString(R.string.startup_stock_control_text));
        if (transfer != null) {
            NumberFormat format = NumberFormat.getNumberInstance(Locale.GERMANY);
            for (Transferamount amount : transfer.getTransferamountList()) {
                Packingunit packingunit = SyncApp.getSqlHelper(this).select(Packingunit.class, amount.getPackingunit_id());
                text.append('\n').append(packingunit != null ? packingunit.getName() : String.valueOf(amount.getPackingunit_id()))
                        .append(": ").append(amount.getQuota() != null ? format.format(amount.getQuota()) : "-");
            }
        }
        showMessage(getString(R.string.startup_stock_control_title), text.toString());
    }

    private void showRegisterDeviceDialog() {
        try {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), REGISTER_DEVICE_DIALOG);
            fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stepDone();
                }
            });
            ((DialogFragment) fragment).show(getSupportFragmentManager(), REGISTER_DEVICE_DIALOG);
        } catch (Fragment.InstantiationException e) {
            WiLog.e(LOGTAG, "showRegisterDeviceDialog", e);
            stepDone();
        }
    }

    private void goToCashpoint() {
        WiLog.i(LOGTAG, "start-up checks done: on to the cash point");
        try {
            startActivity(new Intent().setClassName(this, CASHPOINT_ACTIVITY));
            finish();
        } catch (ActivityNotFoundException e) {
            WiLog.e(LOGTAG, "goToCashpoint", e);
            Dialog.info(this, getString(R.string.startup_text), getString(R.string.startup_cashpoint_missing));
        }
    }
}
