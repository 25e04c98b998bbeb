/*
 * Loads one product view group and turns it into grid cell models plus a column count for a
 * product grid tab. init reads the group and its items from the repository, posts the template's
 * maximum column count to spanCount and posts the mapped items to gridItemsViewDataModel. The
 * screen observes both values through the getters. Repositories arrive by field injection after
 * construction, so init must not run before injection finishes.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.test.espresso.idling.CountingIdlingResource;

import com.tormetra.android.pos.cashdesk.CashpointGridItemViewDataModel;
import com.tormetra.android.pos.cashdesk.ProductGridViewModel;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.ProductBaseunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.view.adapter.CashpointGridItemViewDataModelMapper;
import com.tormetra.base.pojo.Custompackingunitconfigitem;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productviewgroup;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class ProductGridTabViewModel extends ProductGridViewModel {

    @Inject
    public ProductGridTabViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * These names match repository members the factory also injects into ProductGridViewModel;
     * inside this class these declarations hide the parent's, so code here reads only these
     * copies.
     */
    @Inject
    ProductviewRepository productviewRepository;

    @Inject
    PackingunitRepository packingunitRepository;

    @Inject
    PriceRepository priceRepository;

    @Inject
    OfferRepository offerRepository;

    @Inject
    DiscountRepository discountRepository;

    @Inject
    BoothconfigRepository boothconfigRepository;

    @Inject
    ProductBaseunitRepository productBaseunitRepository;

    @Inject
    WicashPreferencesRepository preferencesRepository;

    private final MutableLiveData<List<CashpointGridItemViewDataModel>> gridItemsViewDataModel = new MutableLiveData<>();
    private final MutableLiveData<Integer> spanCount = new MutableLiveData<>();

    /**
     * Espresso counter named ProductGrid; tests wait until its count is back to zero before
     * treating the app as idle.
     */
    private final CountingIdlingResource countingIdlingResource = new CountingIdlingResource("ProductGrid");

    /**
     * Runs on the caller's thread; postValue lets it be called from a background thread, and
     * observers receive the values later on the main thread.
     */
    public void init(long productviewgroupId, boolean forceDisplayDetails) {

        countingIdlingResource.increment();

        Productviewgroup productviewgroup = productviewRepository.getProductviewgroup(productviewgroupId);
        List<Productviewgroupitem> productviewgroupitems = productviewRepository.getItems(productviewgroupId, forceDisplayDetails);

        // The long column count is narrowed with intValue, so a template value of 4 gives a span
        // of 4; a null group or template throws here before either value is posted.
        spanCount.postValue(Long.valueOf(productviewgroup.getTemplate().getMaxcolumns()).intValue());
        gridItemsViewDataModel.postValue(mapItemsToViewDataModel(productviewgroupitems, forceDisplayDetails));
    }

    public MutableLiveData<List<CashpointGridItemViewDataModel>> getGridItemsViewDataModel() {
        return this.gridItemsViewDataModel;
    }

    /**
     * Builds one mapper per call and maps items in list order, so cell positions follow the
     * repository's order; an empty list yields an empty grid list.
     */
    private List<CashpointGridItemViewDataModel> mapItemsToViewDataModel(List<Productviewgroupitem> items, boolean forceDisplayDetails) {
        CashpointGridItemViewDataModelMapper mapper = new CashpointGridItemViewDataModelMapper();
        return items.stream().map(item ->
                mapper.fromProductviewgroupitem(item, forceDisplayDetails, getApplication().getApplicationContext(), true))
                .collect(Collectors.toList());
    }

    public Packingunit getPackingunitById(List<Custompackingunitconfigitem> items, long packingunitId) {
        return packingunitRepository.getPackingunitById(items, packingunitId);
    }

    public LiveData<Integer> getSpanCount() {
        return spanCount;
    }



}
