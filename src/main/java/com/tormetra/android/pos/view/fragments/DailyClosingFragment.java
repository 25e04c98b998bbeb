/*
 * Shows the steps of the daily closing (pickup transfer, stock transfer, exchange money, cash
 * counting, finish) as buttons and hands each chosen step to the hosting activity through
 * DailyClosingFragmentListener. The current DailyClosing is read once from the repository when the
 * view is built. Its status fields decide both what a click does and, in updateBtn, which buttons
 * turn green, disappear or become enabled. When there is no current closing, the buttons are left
 * without handlers. The options menu offers a sync-state dialog and a help dialog.
 */
package com.tormetra.android.pos.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.common.gui.YesNoDialogListener;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.WiposDialogHelper;
import com.tormetra.android.pos.repository.DailyClosingRepository;
import com.tormetra.android.view.OnSingleClickListener;
import com.tormetra.base.WibaseSyncUtils;
import com.tormetra.base.pojo.simple.workflow.DailyClosing;
import com.tormetra.base.pojo.simple.workflow.ShiftChange;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public class DailyClosingFragment extends Hilt_DailyClosingFragment {

    /**
     * Tag under which the fragment can be found again in the fragment manager.
     */
    public static final String FRAGTAG = "com.tormetra.android.pos.view.fragments.DailyClosingFragment";

    @Inject
    DailyClosingRepository dailyClosingRepository;

    @Inject
    SettingsDao settingsDao;

    private Button pickupTransferBtn;
    private Button stockTransferBtn;
    private Button exchangeMoneyBtn;
    private Button cashCountingBtn;
    private Button finishBtn;

    /**
     * Set in onAttach from the hosting context; every step button calls into it.
     */
    private DailyClosingFragmentListener listener;

    public interface DailyClosingFragmentListener {
        void showTransferFragment(String title, long transferId);

        void showExchangeMoneyDialog();

        void showCashcountingFragment();

        void finishDailyClosingBtnClicked();
    }

    public DailyClosingFragment() {
        // Required empty public constructor
    }

    public static DailyClosingFragment newInstance() {
        DailyClosingFragment fragment = new DailyClosingFragment();
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // The host must implement the listener; otherwise attaching fails with a
            // ClassCastException that names the offending context.
            listener = (DailyClosingFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DailyClosingFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Needed so that onCreateOptionsMenu is called and the refresh and help items appear.
        setHasOptionsMenu(true);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dailyclosing, container, false);

        // Every click handler below reads its status from this one object, so the handlers see its
        // fields as they are at click time, not a fresh repository read.
        DailyClosing dailyClosing = dailyClosingRepository.getCurrentDailyClosing();

        pickupTransferBtn = view.findViewById(R.id.dab_pickupTransferBtn);
        stockTransferBtn = view.findViewById(R.id.dab_stockTransferBtn);
        exchangeMoneyBtn = view.findViewById(R.id.dab_exchangeMoneyBtn);
        cashCountingBtn = view.findViewById(R.id.dab_cashCountingBtn);
        finishBtn = view.findViewById(R.id.dab_finishBtn);

        if (dailyClosing != null) {
            // Both transfer buttons share onTransferBtnClick and differ only in title, status
            // field, transfer id and the message shown when the step is already done.
            pickupTransferBtn.setOnClickListener(v -> onTransferBtnClick("Warenabholung", dailyClosing.getPickup_transfer_status(), dailyClosing.getPickupTransferId(), "Sie haben die Warenabholung bereits erfolgreich abgeschlossen."));

            stockTransferBtn.setOnClickListener(v -> onTransferBtnClick("Ware bleibt vor Ort", dailyClosing.getStock_transfer_status(), dailyClosing.getStockTransferId(), "Sie haben die Lagerbestandskontrolle bereits erfolgreich abgeschlossen."));

            exchangeMoneyBtn.setOnClickListener(v -> {
                // A finished step only shows a toast, so the dialog cannot be opened a second
                // time.
                if (dailyClosing.getExchangeMoney_status() == DailyClosing.Status.DONE.getId()) {
                    Toast.makeText(getContext(), "Sie haben ihr Wechelsgeld bereis ausgebucht", Toast.LENGTH_LONG).show();
                } else {
                    listener.showExchangeMoneyDialog();
                }
            });

            //Wenn nicht in tormetraAdmin die kassenzählung vorhanden ist, dann muss im pos der Text geändert werden
            if (settingsDao.getSellerCountsCash() != 0L || settingsDao.getWalletCodeHandling() == 1) {
                cashCountingBtn.setText(R.string.daily_closing_cash_counting);
            } else {
                cashCountingBtn.setText(R.string.daily_closing_cash_counting_without_cash_counting);
            }
            cashCountingBtn.setOnClickListener(v -> {
                if (dailyClosing.getCash_counting_status() == DailyClosing.Status.DONE.getId()) {
                    Toast.makeText(getContext(), "Sie haben die Kassenzählung bereis durchgeführt", Toast.LENGTH_LONG).show();
                } else {
                    listener.showCashcountingFragment();
                }
            });

            // The finish step asks for confirmation first; the listener is called only on yes, and
            // no does nothing.
            finishBtn.setOnClickListener(new OnSingleClickListener(3000) {
                @Override
                public void onSingleClick(View v) {
                    Dialog.yesNo(v.getContext(), "Wollen sie den Tagesabschluss wirklich abschließen?",
                            "Die Kasse wird geschlossen und sie werden automatisch ausgeloggt.", new YesNoDialogListener() {
                        @Override
                        public void onYes() {
                            listener.finishDailyClosingBtnClicked();
                        }

                        @Override
                        public void onNo() {
                        }
                    });
                }
            });
            // Applies the initial colors, visibility and enabled states, and is public so the host
            // can reapply them with an updated closing.
            updateBtn(dailyClosing);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.basic, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_menu_refresh_barindex) {
            WibaseSyncUtils.showStateDialog(getActivity());
            return true;
        }
        if (itemId == R.id.action_menu_help) {
            WiposDialogHelper.showInfoDialog(getParentFragmentManager(), null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A status of 1 counts as done and only shows the given message; otherwise a null transfer id
     * gives a "no transfer id" toast, and a present id opens the transfer screen with the given
     * title.
     */
    private void onTransferBtnClick(String title, long status, Long transferId, String alreadyDonetext) {
        if (status == 1) {
            Toast.makeText(getContext(), alreadyDonetext, Toast.LENGTH_LONG).show();
        } else {
            if (transferId != null) {
                listener.showTransferFragment(title, transferId);
            } else {
                Toast.makeText(getContext(), "Keine Transfer-ID gefunden.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Done steps turn green, steps that are not needed are hidden, and any other status leaves the
     * button unchanged.
     */
    private void handleBtnState(Button btn, int status) {
        if (status == ShiftChange.Status.DONE.getId()) {
            makeButtonGreen(btn);
        }
        if (status == ShiftChange.Status.NOT_NEEDED.getId()) {
            btn.setVisibility(View.GONE);
        }
    }

    private void enableBtn(Button btn) {
        btn.setEnabled(true);
    }

    private void makeButtonGreen(Button btn) {
        btn.setBackgroundColor(getResources().getColor(R.color.green));
    }

    /**
     * Only ever calls setEnabled(true), so a button that is enabled stays enabled on later calls.
     * For example, with the pickup done and a booth without stock, exchange money and cash
     * counting open up at once. With stock, they open only after the stock transfer is done or not
     * needed, and the stock button itself opens as soon as the pickup is done.
     */
    public void updateBtn(DailyClosing dailyClosing) {
        if (dailyClosing != null) {
            handleBtnState(pickupTransferBtn, (int) dailyClosing.getPickup_transfer_status());
            handleBtnState(stockTransferBtn, (int) dailyClosing.getStock_transfer_status());
            handleBtnState(exchangeMoneyBtn, (int) dailyClosing.getExchangeMoney_status());
            handleBtnState(cashCountingBtn, (int) dailyClosing.getCash_counting_status());

            if (dailyClosing.getPickup_transfer_status() == DailyClosing.Status.DONE.getId()) {
                if (dailyClosing.isBoothWithStock()) {
                    enableBtn(stockTransferBtn);
                } else {
                    enableBtn(exchangeMoneyBtn);
                    enableBtn(cashCountingBtn);
                }
            }

            if ((dailyClosing.getPickup_transfer_status() == DailyClosing.Status.DONE.getId()) &&
                    (dailyClosing.getStock_transfer_status() == DailyClosing.Status.DONE.getId() || dailyClosing.getStock_transfer_status() == DailyClosing.Status.NOT_NEEDED.getId())) {
                enableBtn(exchangeMoneyBtn);
                enableBtn(cashCountingBtn);
            }

            // Whether finishing is allowed is left entirely to DailyClosing.isFinishable.
            if (dailyClosing.isFinishable()) {
                enableBtn(finishBtn);
            }

        }
    }
}
