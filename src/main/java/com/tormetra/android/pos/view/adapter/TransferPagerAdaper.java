/*
 * Feeds a pager one TransferTabContentFragment per transfer, taking page titles and per-page
 * settings from a callback. setTransferList replaces the list and triggers a refresh. Because
 * getItemPosition returns POSITION_NONE, each refresh makes the pager drop its fragments and
 * rebuild them through getItem. getItem reads the Bundle from the callback through private
 * getters, which apply a default when a key is missing.
 */
package com.tormetra.android.pos.view.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tormetra.android.pos.view.fragments.TransferTabContentFragment;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.simple.workflow.DailyClosing;

import java.util.ArrayList;
import java.util.List;

public class TransferPagerAdaper extends FragmentStatePagerAdapter {

    private final TransferPagerAdapterCallback callback;
    /**
     * Starts empty, so getCount is 0 before setTransferList is called.
     */
    private List<Transfer> transferList = new ArrayList<>();

    public TransferPagerAdaper(FragmentManager fm, int behavior, TransferPagerAdapterCallback callback) {
        super(fm, behavior);
        this.callback = callback;
    }

    /**
     * The list is stored as given, not copied, and must not be null because getCount calls size()
     * on it.
     */
    public void setTransferList(List<Transfer> transferList) {
        this.transferList = transferList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {

        //Create new fragment
        Bundle config = callback.getTransferTabContentConfig(transferList.get(i));
        // The callback is asked again for each page built, so a page rebuilt after a refresh gets
        // the current settings.
        return TransferTabContentFragment.newInstance(isShiftChange(config), isShowAddTransferamountBtn(config), showSelectProductFragment(config),
                showDeleteTransferBtn(config), getDailyClosing(config), getTransferId(config), isShowAllNegativPosToZeroBtn(config),
                isCompletableWhenEmpty(config));
    }

    private boolean isShowAllNegativPosToZeroBtn(Bundle config) {
        // No default is given here, so Bundle.getBoolean yields false when the key is absent.
        return config.getBoolean("show_negative_pos_to_zero_btn");
    }

    private boolean isCompletableWhenEmpty(Bundle config) {
        return config.getBoolean("is_completable_when_empty", false);
    }

    private boolean isShiftChange(Bundle config) {
        return config.getBoolean("is_shift_change", false);
    }

    private boolean isShowAddTransferamountBtn(Bundle config) {
        // Defaults to true, so the add button shows unless the callback sets the key to false.
        return config.getBoolean("show_add_transferamount_btn", true);
    }

    private boolean showSelectProductFragment(Bundle config) {
        return config.getBoolean("show_select_product_fragment", false);
    }

    private boolean showDeleteTransferBtn(Bundle config) {
        // Defaults to true, so the delete button shows unless the callback sets the key to false.
        return config.getBoolean("show_delete_transfer_btn", true);
    }

    private DailyClosing getDailyClosing(Bundle config) {
        // Yields null when the key is missing; a different Serializable stored under this key
        // makes the cast throw.
        return (DailyClosing) config.getSerializable("daily_closing_transfer_wrapper");
    }

    private Long getTransferId(Bundle config) {
        // Checking containsKey lets an absent id come back as null instead of the 0 that getLong
        // would return.
        if (config.containsKey("transfer_id"))
            return config.getLong("transfer_id");
        else
            return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every fragment is reported as no longer present, which forces a full rebuild on each
        // notifyDataSetChanged.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return transferList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return callback.getPageTitle(transferList.get(position));
    }

    /**
     * Supplies each tab's title and a Bundle whose keys are read by the getters above.
     */
    public interface TransferPagerAdapterCallback {

        /**
         * String für den Titel einer Fragment Reiter zurückgeben
         */
        String getPageTitle(Transfer transfer);

        /**
         * Konfiguration für ein Transferfragment zurückgeben.
         * Werden die Schlüssel nicht definiert, gelten Default Werte
         * "is_shift_change" => boolean
         * "show_add_transferamount_btn" => boolean
         * "show_select_product_fragment" => boolean
         * "show_delete_transfer_btn" => boolean
         * "daily_closing_transfer_wrapper" => DailyClosing object
         * "transfer_id" => long
         * "show_negative_pos_to_zero_btn" => boolean
         * "is_completable_when_empty" => boolean
         */
        Bundle getTransferTabContentConfig(Transfer transfer);
    }

}
