/*
 * Exposes, as LiveData, the product view groups that are active right now for the current product
 * view. It builds on ProductGridViewModel and uses that class's productviewRepository, which
 * StartUpActivityViewModel's sibling factory for this class sets after construction. Callers call
 * init once the fragment's arguments are known, then observe getProductviewgroups.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.pos.cashdesk.ProductGridViewModel;
import com.tormetra.base.pojo.Productview;
import com.tormetra.base.pojo.Productviewgroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TabbedProductGridFragmentViewModel extends ProductGridViewModel {

    /**
     * Starts with no value; observers receive nothing until init posts a list.
     */
    private final MutableLiveData<List<Productviewgroup>> productviewgroups = new MutableLiveData<>();

    @Inject
    public TabbedProductGridFragmentViewModel(Application application) {
        super(application);
    }

    /**
     * Needs productviewRepository to be injected already. A null bundle, or one without the key,
     * gives false, because Bundle.getBoolean defaults to false.
     */
    public void init(Bundle bundle) {
        boolean isPreorder = bundle != null ? bundle.getBoolean("is_preorder") : false;
        long productviewId = productviewRepository.getCurrentProductviewId(isPreorder);
        // postValue hands the list to the main thread, so init may run on a background thread, but
        // observers see the change only later.
        productviewgroups.postValue(getActiveProductviewgroups(productviewId));
    }

    public MutableLiveData<List<Productviewgroup>> getProductviewgroups() {
        return productviewgroups;
    }

    private List<Productviewgroup> getActiveProductviewgroups(long productviewId) {
        List<Productviewgroup> activeProductviewgroups = new ArrayList<>();
        Productview productview = productviewRepository.getProductviewById(productviewId, true);
        // If the product view is missing or has no groups, the loop is skipped and an empty list
        // is posted rather than null.
        if(productview != null && !productview.getProductgroupList().isEmpty()){
            for(Productviewgroup productviewgroup : productview.getProductgroupList()){
                // The clock is read again for each group, so groups are checked against slightly
                // different instants rather than one shared moment.
                if(productviewgroup.isActive(DatetimeUtils.currentTimeMillisUTC())){
                    activeProductviewgroups.add(productviewgroup);
                }
            }
        }
        return activeProductviewgroups;
    }
}
