/*
 * Shows today's feed for the configured location, tourstops, transfers and news, in a
 * single-choice ListView and reports clicks to its parent fragment through NewsFeedListener.
 * getDataset builds, sorts and numbers the items; the list is reloaded on an
 * "update_tourstop_list" broadcast while resumed, on swipe-to-refresh and whenever the active user
 * changes. Once the view exists, the fragment either simulates a click on the item chosen by
 * TransferHelper, which opens its details in the parent, or broadcasts "clear_big_container" when
 * the feed is empty. The injected fields must be set before onCreateView, which reads settings and
 * builds the dataset.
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
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.TransferHelper;
import com.tormetra.android.pos.pojo.FeedItemWrapper;
import com.tormetra.android.pos.repository.NewsRepository;
import com.tormetra.android.pos.repository.TourstopRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.view.adapter.TransferListAdapter;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.android.view.BaseClickListener;
import com.tormetra.base.pojo.News;
import com.tormetra.base.pojo.Transfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(ListFragment.class)
public class FeedListFragment extends Hilt_FeedListFragment {

    private static final String LOGTAG = FeedListFragment.class.getName();

    @Inject
    TourstopRepository tourstopRepository;

    @Inject
    TransferRepository transferRepository;

    @Inject
    TransferHelper transferHelper;

    @Inject
    WicashPreferencesRepository preferencesRepository;

    @Inject
    SettingsDao settingsDao;

    @Inject
    NewsRepository newsRepository;

    @Inject
    WibaseMultiSessionController sessionController;

    private TransferListAdapter mAdapter;
    private NewsFeedListener mListener;
    /**
     * Created in onCreateView and handed to the adapter; onViewCreated and the update receiver
     * rely on it being set.
     */
    private ArrayList<FeedItemWrapper> mDataset;
    private ListView newsListView;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Passed to TransferHelper.getPosToAutoSelect when the view is created; stays 0 when the
     * no-argument constructor is used.
     */
    private long transferIdToSelect = 0;

    public FeedListFragment(long transferIdToSelect){
        this.transferIdToSelect = transferIdToSelect;
    }

    public FeedListFragment(){
        super();
    }

    /**
     * The listener is the parent fragment, not the Activity, so this list must be the child of a
     * fragment implementing NewsFeedListener; otherwise a ClassCastException is thrown.
     */
    private void onAttachCustomFragment(Fragment context) {
        try {
            mListener = (NewsFeedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NewsFeedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved in onCreate, after attachment, when the parent fragment is known.
        onAttachCustomFragment(getParentFragment());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mDataset is set here because onCreateView runs before onViewCreated.
        if(!mDataset.isEmpty()) {
            int posToAutoSelect = transferHelper.getPosToAutoSelect(mDataset, transferIdToSelect);
            // A position above -1 is clicked programmatically using a freshly built row view, so
            // the click runs through onListItemClick and opens that item's details in the parent.
            if (posToAutoSelect > -1) {
                newsListView.performItemClick(
                        newsListView.getAdapter().getView(posToAutoSelect, null, null),
                        posToAutoSelect,
                        newsListView.getItemIdAtPosition(posToAutoSelect));
            }
        }else{
            // An empty feed asks the parent to clear its detail pane, so no detail view stays
            // visible next to an empty list.
            Intent intent = new Intent();
            intent.setAction("clear_big_container");
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // View type 0 is a tourstop or transfer row and 1 a news row; other types are ignored.
        switch(mAdapter.getItemViewType(position)){
            case 0: { // tourstop / transfer item
                Long tourstopId = (Long) v.getTag(R.id.list_adapter_transferitem_tourstop_id);
                Long transferId = null;
                // The tourstop id wins: the transfer id tag is read only when the row carries no
                // tourstop id, and nothing opens when neither tag is set.
                if(tourstopId == null){
                    transferId = (Long) v.getTag(R.id.list_adapter_transferitem_transfer_id);
                }
                if(tourstopId != null || transferId != null) {
                    mListener.showTourstopDetails(tourstopId, transferId);
                }
            } break;
            case 1: { // news item
                News news = mAdapter.getItem(position).getNews();
                Long activeUserId = sessionController.getActiveUserId().getValue();
                // Without an active user the click does nothing; otherwise the read entry is
                // stored, the unread badge on this row is hidden at once, and the news is shown.
                if(news != null && activeUserId != null) {
                    newsRepository.createReadEntry(news.getId(), activeUserId);
                    v.findViewById(R.id.list_adapter_newsitem_unread_badge).setVisibility(View.GONE);
                    mListener.showNewsDetails(news);
                }
            } break;
        }
    }

    /**
     * Refills mDataset, the list handed to the adapter, and restores the position that was
     * selected before the reload.
     */
    private final BroadcastReceiver updateTourstopListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int selPos = newsListView.getSelectedItemPosition();
            mDataset.clear();
            mDataset.addAll(getDataset());
            mAdapter.notifyDataSetChanged();
            scrollToSelectedItem(selPos);
        }
    };

    @Override
   	public void onResume() {
    	super.onResume();
    	// Paired with unregistering in onPause, so list updates are received only while this
    	// fragment is resumed.
    	if(getActivity() != null) {
            ContextCompat.registerReceiver(getActivity(), updateTourstopListReceiver, new IntentFilter("update_tourstop_list"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
   	}

    @Override
   	public void onPause() {
    	super.onPause();
        getActivity().unregisterReceiver(updateTourstopListReceiver);
   	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_list, container, false);

        newsListView = (ListView) view.findViewById(android.R.id.list);
        newsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); //no multiselect!
        View emptyView = view.findViewById(android.R.id.empty);
        newsListView.setEmptyView(emptyView);

        // button to add a transfer, shown only if transfers may be created on the client
        FloatingActionButton flab = (FloatingActionButton) view.findViewById(R.id.question_wrapper_add_fab_id);
        if(settingsDao.getCreateTransfersOnClient()) {
            flab.show();
            flab.setOnClickListener(new BaseClickListener() {
                @Override
                public void onHandleClick(View arg0) {
                    // Passed to the parent fragment through the NewsFeedListener.
                    mListener.startAddTransfer();
                }
            });
        }else{
            flab.hide();
        }

        // swipe to refresh the list
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_id);
        // The spinner is turned on and then off again inside refreshDataset, which loads the data
        // synchronously on the UI thread.
        swipeContainer.setOnRefreshListener(() -> {
            swipeContainer.setRefreshing(true);
            refreshDataset();
        });
        swipeContainer.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The dataset must exist before the adapter is built and before the user observer below
        // can trigger a refresh.
        mDataset = getDataset();
        mAdapter = new TransferListAdapter(getActivity(),
                mDataset,
                sessionController,
                tourstopRepository,
                transferRepository);
        newsListView.setAdapter(mAdapter);

        // Reloads the feed whenever the active user changes. The observer is bound to the
        // view's lifecycle.
        sessionController.getActiveUserId().observe(getViewLifecycleOwner(), activeUserId -> refreshDataset());

        return view;
    }

    /**
     * Refills through the adapter rather than through mDataset, stops the swipe spinner, and keeps
     * the selection position read after the update.
     */
    private void refreshDataset() {
        mAdapter.clear();
        mAdapter.addAll(getDataset());
        swipeContainer.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
        scrollToSelectedItem(newsListView.getSelectedItemPosition());
    }

    /**
     * Posting defers setSelection until the list has processed the data change; selPos is whatever
     * getSelectedItemPosition returned before the reload.
     */
    private void scrollToSelectedItem(int selPos) {
        newsListView.post(() -> newsListView.setSelection(selPos));
    }

    /**
     * Combines today's tourstops and transfers for the stored location with the news valid at the
     * current UTC time plus offset for the stored price category and location. Transfers are
     * fetched with the ids 1 and 2 and then filtered to those visible in the delivery slip.
     */
    private ArrayList<FeedItemWrapper> getDataset() {
        long locationId = preferencesRepository.getLocationId();
        List todaysTourstops = tourstopRepository.getFilterdTourstopsFromToday(locationId);
        List<News> news = newsRepository.getCurrentNews(preferencesRepository.getPricecategoryId(), preferencesRepository.getLocationId(), DatetimeUtils.addUTCOffset(DatetimeUtils.currentTimeMillisUTC()));
        List<Transfer> transfers = transferRepository.getTransfersFromToday(locationId, new long[]{1L, 2L});
        transfers = transferRepository.filterToVisibleInDeliverySlip(transfers);

        ArrayList<FeedItemWrapper> wrappers = transferHelper.toFeetItemWrappers(todaysTourstops, news, transfers);

        // Uses FeedItemWrapper's natural order; sorting must come before the numbering below.
        Collections.sort(wrappers);

        // number the transfer items, counting from the end of the list
        int deliveryCount = 1;
        // Example: sorted [transfer A, news, transfer B, transfer C] gives C=1, B=2, A=3; items
        // that are not transfer items get no count.
        for(int i= wrappers.size()-1;i>=0;i--){
            FeedItemWrapper wrapper = wrappers.get(i);
            if(wrapper.isTransferItem()){
                wrapper.setDeliveryCount(deliveryCount);
                deliveryCount++;
            }
        }

        return wrappers;
    }

    /**
     * Implemented by the parent fragment; see onAttachCustomFragment.
     */
    public interface NewsFeedListener {
       void showTourstopDetails(Long tourstopId, Long transferId);
       void showNewsDetails(News selectedNews);
       void startAddTransfer();
    }
}
