/*
 * Hosts a two-pane delivery slip screen: a FeedListFragment in the small container lists today's
 * tourstops, transfers and news, and the big container shows either a TransferTabhostFragment or a
 * NewsDetailFragment for the chosen item. Clicks in the list arrive through the NewsFeedListener
 * callbacks, which create, refresh or swap the detail child. Actions raised by the detail
 * fragments and dialogs arrive through the other listener interfaces and are passed unchanged to
 * the host Activity as DeliverySlipFragmentListener. Two broadcasts, handled only between onResume
 * and onPause, rebuild the list pane or empty the detail pane, and mCurrentTransferIds records
 * which transfers the detail pane was last opened for.
 */
package com.tormetra.android.pos.view.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.pojo.FeedItemWrapper;
import com.tormetra.android.pos.view.fragments.dialog.AddTransferamountDialog;
import com.tormetra.base.pojo.News;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public class DeliverySlipFragment extends Hilt_DeliverySlipFragment implements FeedListFragment.NewsFeedListener,
                                                                               TransferTabhostFragment.TransferTabhostFragmentListener, AddTransferamountDialog.AddTransferamountDialogListener,
					   	                                                       SelectProductFragment.SelectProductFragmentListener{

	/**
	 * Both tags hold the fully qualified class name, so the log tag and the fragment tag are the
	 * same string.
	 */
	public static final String LOGTAG = DeliverySlipFragment.class.getName();
	public static final String FRAGTAG = DeliverySlipFragment.class.getName();

    private DeliverySlipFragmentListener mListener;

	/**
	 * Sets no arguments bundle; the fragment takes no construction parameters.
	 */
	public static DeliverySlipFragment newInstance(){
		DeliverySlipFragment fragment = new DeliverySlipFragment();
		return fragment;
	}

	/**
	 * On "show_tourstop_list_fragment", swaps the list pane for a newly built FeedListFragment.
	 */
	private final BroadcastReceiver showTourstopListFragmentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean transferConfirmationDone = intent.getBooleanExtra("transfer_confirmation_done", false);
            long transferId = intent.getLongExtra("transfer_id", 0);

            FeedListFragment feedListFragment;
            // A transfer id is handed over only when both extras agree: done=true with transfer_id
            // 42 builds FeedListFragment(42), which passes 42 to getPosToAutoSelect once its view
            // exists; a missing transfer_id defaults to 0 and takes the no-argument constructor.
            if(transferConfirmationDone && transferId != 0) {
                feedListFragment = new FeedListFragment(transferId);
            }else{
                feedListFragment = new FeedListFragment();
            }

            // replace, not add, so the previous list fragment in that container is removed rather
            // than stacked under the new one.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.transferslip_small_container_id, feedListFragment, "tourstoplistframgent")
                    .commit();
        }
    };

    /**
     * On "clear_big_container", empties the detail pane; FeedListFragment sends this broadcast
     * when its feed is empty.
     */
    private final BroadcastReceiver clearBigContainerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            clearBigContainer();
        }
    };

    /**
     * Removes only the fragment tagged TransferTabhostFragment.FRAGTAG, so a NewsDetailFragment in
     * the big container stays; does nothing when no tab host is attached.
     */
    private void clearBigContainer() {
        TransferTabhostFragment transferTabhostFragment = (TransferTabhostFragment) getChildFragmentManager().findFragmentByTag(TransferTabhostFragment.FRAGTAG);
        if (transferTabhostFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(transferTabhostFragment)
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistering in onPause, so both broadcasts are
        // handled only while this fragment is resumed; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering them.
        if(getActivity() != null) {
            ContextCompat.registerReceiver(getActivity(), showTourstopListFragmentReceiver, new IntentFilter("show_tourstop_list_fragment"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(getActivity(), clearBigContainerReceiver, new IntentFilter("clear_big_container"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each call must match a registration made in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(showTourstopListFragmentReceiver);
        getActivity().unregisterReceiver(clearBigContainerReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement DeliverySlipFragmentListener; otherwise attaching fails
        // with a ClassCastException that names the context.
        try {
            mListener = (DeliverySlipFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement DeliverySlipFragmentListener");
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);

		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_deliveryslip, container, false);

        // The list is added only when no child with that tag exists, so a list restored by the
        // child FragmentManager after recreation is reused instead of a second one being added on
        // top.
        if (getChildFragmentManager().findFragmentByTag("tourstoplistframgent") == null) {
            FeedListFragment feedListFragment = new FeedListFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.transferslip_small_container_id, feedListFragment, "tourstoplistframgent")
                    .commit();
        }

        return rootView;
	}

    /**
	 *
	 * @param tourstopId
	 * @param transferId - maybe a good transferId or a transferId of a pseudo transferrequest, in that case we have to load the datastructure before we can show the details
	 * which can be detected later by id<0
	 */
	@Override
	public void showTourstopDetails(Long tourstopId, Long transferId) {

        FragmentManager fragmentManager = getChildFragmentManager();
        // Replaced by a one-element list on every call; a null transferId is stored as a null
        // element.
        mCurrentTransferIds = new ArrayList<>();
        mCurrentTransferIds.add(transferId);

        TransferTabhostFragment transferTabhostFragment = (TransferTabhostFragment) getChildFragmentManager().findFragmentByTag(TransferTabhostFragment.FRAGTAG);
        // An attached tab host is refreshed in place with the new ids; only when none exists is a
        // new one built, with its seventh argument true exactly when transferId is negative.
        if(transferTabhostFragment == null) {
            TransferTabhostFragment fragment = TransferTabhostFragment.newInstance(tourstopId,
                    transferId,
                    false,
                    false,
                    null,
                    true,
                    transferId != null && transferId < 0,
                    null,
                    false,
                    false);
            fragmentManager.beginTransaction()
                    .replace(R.id.transferslip_big_container_id, fragment, TransferTabhostFragment.FRAGTAG)
                    .commit();
        }else{
            transferTabhostFragment.refreshContent(tourstopId, transferId);
        }
    }

    /**
     * Null until showTourstopDetails or showTransferTabFragment first runs; each of them replaces
     * it with a new list.
     */
    private List<Long> mCurrentTransferIds = null;

    /**
     * Returns the field itself, so callers share the list last stored rather than a copy.
     */
    public List<Long> getCurrentTransferIds(){
        return mCurrentTransferIds;
    }

	/**
	 * Opens a tab host for a feed item grouping several transfers: an attached tab host is removed
	 * in its own transaction, the id of every transfer in the wrapper becomes mCurrentTransferIds,
	 * and a tab host built from the wrapper fills the big container. Example: transfers 7 and 9
	 * leave [7, 9]; an empty transfer list leaves an empty list.
	 */
	public void showTransferTabFragment(FeedItemWrapper itemWrapper) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if(fragmentManager.findFragmentByTag(TransferTabhostFragment.FRAGTAG) != null){
            TransferTabhostFragment fragment = (TransferTabhostFragment) fragmentManager.findFragmentByTag(TransferTabhostFragment.FRAGTAG);
            if(fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
        }

        List<Transfer> transferList = itemWrapper.getTransferList();
        mCurrentTransferIds = new ArrayList<>();
        for(Transfer transfer : transferList) {
            mCurrentTransferIds.add(transfer.getId());
        }

        TransferTabhostFragment transferTabhostFragment = TransferTabhostFragment.newInstance(null,
                null,
                false,
                false,
                itemWrapper,
                false,
                true,
                null,
                true,
                false);
        fragmentManager
                .beginTransaction()
                .replace(R.id.transferslip_big_container_id, transferTabhostFragment, TransferTabhostFragment.FRAGTAG)
                .commit();
	}

	/**
	 * Replaces whatever the big container holds, including a tab host; clearBigContainer will not
	 * remove this news view later because it looks only for the tab host tag.
	 */
	@Override
	public void showNewsDetails(News news) {

        NewsDetailFragment newsDetailFragment = NewsDetailFragment.newInstance(news);

		getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.transferslip_big_container_id, newsDetailFragment, NewsDetailFragment.FRAGTAG)
                .commit();
	}

    /**
     * This and the following callbacks come from child fragments and dialogs and go straight to
     * the host Activity.
     */
    @Override
    public void showEnterAmountFragment(Transferamount clickedTransferamount) {
        mListener.showEnterAmoutFragment(clickedTransferamount);
    }

    @Override
    public void setTransferamountCorrect(Transferamount transferamount) {
        mListener.setTransferamountCorrect(transferamount);
    }

    @Override
    public void onProductviewgroupitemSelected(Long transferId, Long productviewgroupitemId) {
        // The arguments are swapped because the Activity listener takes the product view group
        // item id first.
        mListener.onProductviewgroupitemSelected(productviewgroupitemId, transferId);
    }


    @Override
    public void addTransferamountBtnClicked(long transferId, boolean manualAddition) {
        mListener.addTransferamountBtnClicked(transferId, manualAddition);
    }

    @Override
    public void goToCashpoint() {
        mListener.goToCashpoint();
    }

    @Override
    public void onStartTransferConfrimation(Long transferId) {
        // Confirmation is always started with withCheckEansInsert set to false.
        mListener.onStartTransferConfirmation(transferId, false);
    }

    @Override
    public void startAddTransfer() {
       mListener.startAddTransfer();
    }

    @Override
    public void showSelectProductFragment(Long transferId) {
        mListener.showSelectProductFragment(transferId);
    }

    @Override
    public void addSelectedProductsToTransfer(List<Productviewgroupitem> selectedProductviewgroupitems, Long transferId) {
        mListener.addSelectedProductsToTransfer(selectedProductviewgroupitems, transferId);

    }

    @Override
    public void deleteTransferamount(Transferamount deletedTransferamount) {
        mListener.deleteTransferamount(deletedTransferamount);
    }

    @Override
    public void setAllNegativePositionsToZero(Long transferId, boolean showToast) {
        mListener.setAllNegativePositionsToZero(transferId, showToast);
    }

    @Override
    public void deleteTransfer(Transfer deletedTransfer) {
        // After the Activity has handled the deletion, the tab host that showed the deleted
        // transfer is removed from the detail pane.
        mListener.deleteTransfer(deletedTransfer);
        clearBigContainer();
    }

    /**
     * Implemented by the host Activity and cast in onAttach; it receives every action this
     * fragment forwards.
     */
    public interface DeliverySlipFragmentListener {
        void onProductviewgroupitemSelected(Long productviewgroupitemId, Long transferId);
        void showEnterAmoutFragment(Transferamount clickedTransferamount);
        void setTransferamountCorrect(Transferamount newTransferamount);
        void addTransferamountBtnClicked(long transferId, boolean positve);
        void goToCashpoint();
        void onStartTransferConfirmation(Long transferId, boolean withCheckEansInsert);
        void startAddTransfer();
        void showSelectProductFragment(Long transferId);
        void addSelectedProductsToTransfer(List<Productviewgroupitem> selectedProductviewgroupitems, Long transferId);
        void deleteTransferamount(Transferamount deletedTransferamount);
        void setAllNegativePositionsToZero(Long transferId, boolean b);
        void deleteTransfer(Transfer deletedTransfer);
    }
}
