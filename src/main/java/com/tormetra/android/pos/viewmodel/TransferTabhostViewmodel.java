/*
 * Builds the list of transfers for a tab host, and for each transfer a tab title and a bundle of
 * tab options. load picks one source by priority and publishes a freshly read list. The view can
 * then ask for each transfer's title and configuration. Titles are fixed German labels chosen by
 * transfer type id. The tour stop's sequence and the start time are appended when they are known.
 */
package com.tormetra.android.pos.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tormetra.android.pos.pojo.FeedItemWrapper;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.ShiftChangeRepository;
import com.tormetra.android.pos.repository.TourstopRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.base.pojo.Tourstop;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The transfers one tab host shows, one tab each: those of a tour stop, a single transfer or the
 * transfers of a feed row, read again from the database on each load.
 */
public class TransferTabhostViewmodel extends ViewModel {

    private final TransferRepository transferRepository;
    private final ShiftChangeRepository shiftChangeRepository;
    private final TourstopRepository tourstopRepository;
    private final LicenceRepository licenceRepository;

    /**
     * Each load replaces the whole list rather than adding to it.
     */
    private final MutableLiveData<List<Transfer>> transfers = new MutableLiveData<>();

    @Inject
    public TransferTabhostViewmodel(TransferRepository transferRepository, ShiftChangeRepository shiftChangeRepository,
                                    TourstopRepository tourstopRepository, LicenceRepository licenceRepository) {
        this.transferRepository = transferRepository;
        this.shiftChangeRepository = shiftChangeRepository;
        this.tourstopRepository = tourstopRepository;
        this.licenceRepository = licenceRepository;
    }

    public LiveData<List<Transfer>> getTransfers() {
        return transfers;
    }

    /**
     * The transfers of the feed row, else of the tour stop, else the single transfer.
     */
    public void load(Long tourstopId, Long transferId, FeedItemWrapper itemWrapper) {
        List<Transfer> list = new ArrayList<>();
        // The feed row takes precedence even when ids are also passed. Its transfers serve only as
        // ids to read again, and any that are no longer stored are dropped, so the list can be
        // shorter than the row's.
        if (itemWrapper != null) {
            for (Transfer transfer : itemWrapper.getTransferList()) {
                Transfer stored = transferRepository.getTransfer(transfer.getId());
                if (stored != null) {
                    list.add(stored);
                }
            }
        } else if (tourstopId != null) {
            // The stop's transfers are taken in the order the repository returns them.
            list.addAll(transferRepository.getTransfersByTourstopId(tourstopId));
        } else if (transferId != null) {
            // If the single transfer is not found, the list stays empty.
            Transfer transfer = transferRepository.getTransfer(transferId);
            if (transfer != null) {
                list.add(transfer);
            }
        }
        // An empty list is published when no source is given or nothing was found, so observers
        // get a new value instead of keeping the previous load's.
        transfers.setValue(list);
    }

    /**
     * Kind and start of the transfer, with the tour stop's position in its tour.
     */
    public String getPageTitle(Transfer transfer) {
        // E.g. type 2, stop sequence 3 and start 14:05 give "Abholung (Stopp 3) 14:05"; without a
        // stop sequence or a start, those parts are left out.
        String title = getTypeName(transfer.getTransfertype_id());
        Tourstop tourstop = tourstopRepository.getTourstopById(transfer.getTourstop_id());
        if (tourstop != null && tourstop.getSequence() != null) {
            title += " (Stopp " + tourstop.getSequence() + ")";
        }
        if (transfer.getStart() != null) {
            title += " " + WicashDatetimeUtils.formatInOurTimeZone(transfer.getStart(), "HH:mm");
        }
        return title;
    }

    private static String getTypeName(Long transfertypeId) {
        if (transfertypeId == null) {
            return "Transfer";
        }
        // Types 4 and 5 share one label; a null or unlisted id falls back to the generic
        // "Transfer".
        switch (transfertypeId.intValue()) {
            case 1:
                return "Lieferung";
            case 2:
                return "Abholung";
            case 3:
                return "Tagesabschluss";
            case 4:
            case 5:
                return "Schichtwechsel";
            case 9:
                return "Bestandskontrolle";
            default:
                return "Transfer";
        }
    }

    /**
     * The tab's options (keys of TransferPagerAdaper): an open transfer made on this till (negative
     * id) may be deleted; the button that zeroes negative positions shows where there are some.
     */
    public Bundle getTransferTabContentConfig(Transfer transfer, boolean isShiftChange, boolean showAllNegativPosToZeroBtn,
                                              boolean showAddTransferamountBtn, boolean isPseudoTransfer,
                                              boolean showSelectProductFragment, boolean isCompletableWhenEmpty) {
        // Every button flag below is tied to the transfer being open, so a closed transfer's tab
        // shows none of them. The shift-change and completable-when-empty flags are passed through
        // as given.
        boolean open = TransferRepository.isOpen(transfer);
        Bundle config = new Bundle();
        config.putLong("transfer_id", transfer.getId());
        config.putBoolean("is_shift_change", isShiftChange);
        config.putBoolean("show_add_transferamount_btn", open && showAddTransferamountBtn);
        config.putBoolean("show_select_product_fragment", open && showSelectProductFragment);
        // Delete needs three things at once, being open, being a pseudo transfer and having a
        // negative id: an open pseudo transfer with id -7 shows the button, one with id 42 does
        // not.
        config.putBoolean("show_delete_transfer_btn", open && isPseudoTransfer && transfer.getId() < 0);
        // The caller can force the zeroing button on; otherwise it appears only when some position
        // is negative.
        config.putBoolean("show_negative_pos_to_zero_btn", open && (showAllNegativPosToZeroBtn || hasNegativePositions(transfer)));
        config.putBoolean("is_completable_when_empty", isCompletableWhenEmpty);
        return config;
    }

    private static boolean hasNegativePositions(Transfer transfer) {
        // A null position list counts as having no negative positions.
        if (transfer.getTransferamountList() != null) {
            for (Transferamount transferamount : transfer.getTransferamountList()) {
                // The amount decides whenever it is set, and the quota is used only when the
                // amount is null: amount 0 with quota -3 is not negative, amount null with quota
                // -3 is.
                Double value = transferamount.getAmount() != null ? transferamount.getAmount() : transferamount.getQuota();
                if (value != null && value < 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
