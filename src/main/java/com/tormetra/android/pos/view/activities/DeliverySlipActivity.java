/*
 * Lets the delivery slip's transfers be edited and confirmed, with the delivery slip fragment
 * placed in the drawer layout's content frame. Most actions first load the transfer through
 * getOpenTransfer and stop when it is gone or no longer open. Position edits then write through
 * TransferRepository and call refresh, which broadcasts a tour stop list update and reloads the
 * transfer tab host inside the delivery slip fragment. Pickers are shown on that fragment's child
 * fragment manager. The amount entry is shown on the activity's fragment manager under
 * ENTER_AMOUNT_TAG, so its confirm callback can find it and dismiss it. sessionController,
 * settingsDao and preferencesRepository are the fields injected into NavigationDrawerActivity.
 */
package com.tormetra.android.pos.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.view.fragments.DeliverySlipFragment;
import com.tormetra.android.pos.view.fragments.SelectProductFragment;
import com.tormetra.android.pos.view.fragments.TransferTabhostFragment;
import com.tormetra.android.pos.view.fragments.dialog.AddTransferamountDialog;
import com.tormetra.android.pos.view.fragments.enteramount.TransferamountEnterAmountFragment;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The delivery slip (the drawer's "Lieferschein"): today's tour stops, transfers and news
 * (DeliverySlipFragment). Here the transfers are worked on: amounts confirmed, typed, added and
 * deleted, negative positions zeroed, a transfer confirmed (its dispatch or return then changes the
 * stock), and, where the setting allows, a transfer made on this till and deleted again. A
 * confirmed transfer is not changed any more.
 */
@AndroidEntryPoint(NavigationDrawerActivity.class)
public class DeliverySlipActivity extends Hilt_DeliverySlipActivity implements DeliverySlipFragment.DeliverySlipFragmentListener,
        TransferamountEnterAmountFragment.TransferamountEnterAmountFragmentListener {

    private static final String LOGTAG = DeliverySlipActivity.class.getName();
    /**
     * Tag under which the amount entry dialog is shown, and looked up again to dismiss it.
     */
    private static final String ENTER_AMOUNT_TAG = "transferamount_enter_amount";

    @Inject
    TransferRepository transferRepository;
    @Inject
    LocationStockRepository locationStockRepository;
    @Inject
    ProductviewRepository productviewRepository;
    @Inject
    PackingunitRepository packingunitRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.navigation_delivery_slip);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would put a second one over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, DeliverySlipFragment.newInstance(), DeliverySlipFragment.FRAGTAG).commit();
        }
    }

    /**
     * Looked up by the tag that onCreate used; callers use the result directly, so they expect
     * that fragment to be attached.
     */
    private DeliverySlipFragment getDeliverySlipFragment() {
        return (DeliverySlipFragment) getSupportFragmentManager().findFragmentByTag(DeliverySlipFragment.FRAGTAG);
    }

    /**
     * The feed and the open transfer show the change.
     */
    private void refresh() {
        // setPackage keeps the broadcast to this app's own receivers.
        sendBroadcast(new Intent("update_tourstop_list").setPackage(getPackageName()));
        Fragment tabhost = getDeliverySlipFragment().getChildFragmentManager().findFragmentByTag(TransferTabhostFragment.FRAGTAG);
        // instanceof also covers the case where no tab host is shown (null); then only the list
        // broadcast goes out.
        if (tabhost instanceof TransferTabhostFragment) {
            ((TransferTabhostFragment) tabhost).reload();
        }
    }

    private void showError(int messageId) {
        Dialog.info(this, getString(R.string.transfer_error_title), getString(messageId));
    }

    /**
     * The transfer while it is open; null (and a message) once it is confirmed or gone.
     */
    private Transfer getOpenTransfer(long transferId) {
        // A transfer that isn't found passes through as null without a message, so callers stop
        // quietly; a closed one gets the message.
        Transfer transfer = transferRepository.getTransfer(transferId);
        if (transfer != null && !TransferRepository.isOpen(transfer)) {
            showError(R.string.transfer_error_confirmed);
            return null;
        }
        return transfer;
    }

    private Long getActiveUserId() {
        // The value the session controller's live data holds right now; it may be null when no
        // user is active.
        return sessionController.getActiveUserId().getValue();
    }

    private void saveAmount(Transferamount transferamount, double amount) {
        transferamount.setAmount(amount);
        // The confirm time is the current time in UTC milliseconds, so every amount saved here
        // also counts as confirmed at that moment.
        transferamount.setConfirmtime(WicashDatetimeUtils.currentTimeMillisUTC());
        transferRepository.syncSave(transferamount);
    }

    @Override
    public void showEnterAmoutFragment(Transferamount clickedTransferamount) {
        // If the transfer was confirmed in the meantime, the message is shown instead of the
        // dialog.
        if (getOpenTransfer(clickedTransferamount.getTransfer_id()) == null) {
            return;
        }
        long packingunitId = clickedTransferamount.getPackingunit_id();
        // The dialog gets the position together with its packing unit and its product view item,
        // both looked up by the position's packing unit id.
        TransferamountEnterAmountFragment.newInstance(this, clickedTransferamount,
                        packingunitRepository.getPackingunitById(packingunitId),
                        productviewRepository.getProductviewgroupitemByPackingunitId(packingunitId, true))
                .show(getSupportFragmentManager(), ENTER_AMOUNT_TAG);
    }

    @Override
    public void onEnterAmountofTransferamountPositivBtnClicked(Double amount, Long transferamountId) {
        // The dialog is dismissed before the checks, so it also closes when the amount isn't
        // saved.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(ENTER_AMOUNT_TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
        // The position is read again by id and the transfer checked again, because the transfer
        // may have been confirmed while the dialog was open.
        Transferamount transferamount = transferRepository.getTransferamount(transferamountId);
        if (transferamount != null && getOpenTransfer(transferamount.getTransfer_id()) != null) {
            saveAmount(transferamount, amount);
            refresh();
        }
    }

    /**
     * The amount delivered is the quota.
     */
    @Override
    public void setTransferamountCorrect(Transferamount newTransferamount) {
        Transferamount transferamount = transferRepository.getTransferamount(newTransferamount.getId());
        if (transferamount != null && getOpenTransfer(transferamount.getTransfer_id()) != null) {
            // A missing quota counts as 0; with a quota of 12 the amount becomes 12.
            saveAmount(transferamount, transferamount.getQuota() != null ? transferamount.getQuota() : 0d);
            refresh();
        }
    }

    @Override
    public void addTransferamountBtnClicked(long transferId, boolean positve) {
        if (getOpenTransfer(transferId) != null) {
            // Shown on the delivery slip fragment's child fragment manager, the same one that
            // holds the tab host.
            AddTransferamountDialog.newInstance(transferId)
                    .show(getDeliverySlipFragment().getChildFragmentManager(), AddTransferamountDialog.FRAGTAG);
        }
    }

    /**
     * The product becomes a position of the transfer, whose amount is typed next.
     */
    @Override
    public void onProductviewgroupitemSelected(Long productviewgroupitemId, Long transferId) {
        Productviewgroupitem item = productviewRepository.getProductviewgroupitemById(productviewgroupitemId);
        // An item without a packing unit can't become a position, so it is ignored, like a closed
        // transfer.
        if (item == null || item.getPackingunit_id() == null || getOpenTransfer(transferId) == null) {
            return;
        }
        Transferamount transferamount = transferRepository.addTransferamount(transferId, item.getPackingunit_id());
        // The refresh comes before the amount dialog opens, so the list already shows the new
        // position; showEnterAmoutFragment then checks the transfer again.
        refresh();
        showEnterAmoutFragment(transferamount);
    }

    @Override
    public void showSelectProductFragment(Long transferId) {
        if (getOpenTransfer(transferId) != null) {
            SelectProductFragment.newInstance(transferId)
                    .show(getDeliverySlipFragment().getChildFragmentManager(), SelectProductFragment.FRAGTAG);
        }
    }

    @Override
    public void addSelectedProductsToTransfer(List<Productviewgroupitem> selectedProductviewgroupitems, Long transferId) {
        if (getOpenTransfer(transferId) == null) {
            return;
        }
        // Each selected item adds a position, and refresh runs once after the loop.
        for (Productviewgroupitem item : selectedProductviewgroupitems) {
            transferRepository.addTransferamount(transferId, item.getPackingunit_id());
        }
        refresh();
    }

    /**
     * Only a position added on this till may be deleted.
     */
    @Override
    public void deleteTransferamount(Transferamount deletedTransferamount) {
        // Read again by id, so the deletable flag and the transfer id come from the stored
        // position and not from the one the list held.
        Transferamount transferamount = transferRepository.getTransferamount(deletedTransferamount.getId());
        if (transferamount == null || getOpenTransfer(transferamount.getTransfer_id()) == null) {
            return;
        }
        if (!transferamount.isDeletable()) {
            showError(R.string.transfer_error_not_deletable);
            return;
        }
        transferRepository.deleteTransferamount(transferamount);
        refresh();
    }

    /**
     * A position whose amount (or, before one is typed, quota) is below 0 gets the amount 0.
     */
    @Override
    public void setAllNegativePositionsToZero(Long transferId, boolean showToast) {
        Transfer transfer = getOpenTransfer(transferId);
        if (transfer == null) {
            return;
        }
        int count = 0;
        for (Transferamount transferamount : transfer.getTransferamountList()) {
            // A typed amount wins over the quota. An amount of null with a quota of -3 is set to
            // 0; an amount of 2 with a quota of -5 stays as it is.
            Double value = transferamount.getAmount() != null ? transferamount.getAmount() : transferamount.getQuota();
            if (value != null && value < 0) {
                saveAmount(transferamount, 0d);
                count++;
            }
        }
        // count is the number of positions set to 0 and goes into the toast text; with showToast
        // false the screen still refreshes.
        if (showToast) {
            Toast.makeText(this, getString(R.string.transfer_negative_zeroed_toast, count), Toast.LENGTH_LONG).show();
        }
        refresh();
    }

    /**
     * Takes the transfer over when every position has its amount; a dispatch adds it to the stock,
     * a return takes it off.
     */
    @Override
    public void onStartTransferConfirmation(Long transferId, boolean withCheckEansInsert) {
        Transfer transfer = getOpenTransfer(transferId);
        if (transfer == null) {
            return;
        }
        // An incomplete transfer is neither confirmed nor booked.
        if (!transfer.isComplete()) {
            showError(R.string.transfer_error_incomplete);
            return;
        }
        // Confirmed for the active user first, then booked into the location stock; from then on
        // getOpenTransfer refuses any further change.
        transferRepository.confirmTransfer(transfer, getActiveUserId());
        locationStockRepository.bookTransfer(transfer);
        WiLog.i(LOGTAG, "transfer " + transferId + " confirmed");
        Toast.makeText(this, R.string.transfer_confirmed_toast, Toast.LENGTH_LONG).show();
        // The extras tell the tour stop list which transfer was just confirmed.
        sendBroadcast(new Intent("show_tourstop_list_fragment").setPackage(getPackageName())
                .putExtra("transfer_confirmation_done", true).putExtra("transfer_id", transfer.getId()));
    }

    /**
     * A new dispatch of this location made on this till (a negative id until the sync gives it one).
     */
    @Override
    public void startAddTransfer() {
        // This setting decides whether this till may create transfers at all.
        if (!settingsDao.getCreateTransfersOnClient()) {
            showError(R.string.transfer_error_create_not_allowed);
            return;
        }
        // The new dispatch starts with no positions (an empty map), for the location set in the
        // preferences and at the current UTC time.
        Transfer transfer = transferRepository.createTransfer(new HashMap<>(), preferencesRepository.getLocationId(),
                WicashDatetimeUtils.currentTimeMillisUTC(), TransferRepository.TRANSFERTYPE_DISPATCH, false, false);
        WiLog.i(LOGTAG, "transfer " + transfer.getId() + " made on this till");
        sendBroadcast(new Intent("update_tourstop_list").setPackage(getPackageName()));
        // Opens the new transfer's details directly, with no tour stop (null).
        getDeliverySlipFragment().showTourstopDetails(null, transfer.getId());
    }

    @Override
    public void deleteTransfer(Transfer deletedTransfer) {
        // The check uses only the id; the object passed in is what gets deleted.
        if (getOpenTransfer(deletedTransfer.getId()) != null) {
            transferRepository.deleteTransfer(deletedTransfer);
            sendBroadcast(new Intent("update_tourstop_list").setPackage(getPackageName()));
        }
    }

    @Override
    public void goToCashpoint() {
        // CLEAR_TOP returns to a cash point activity already on the back stack instead of stacking
        // a new one, and finish removes this screen.
        startActivity(new Intent(this, CashpointActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
