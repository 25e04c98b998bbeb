/*
 * Holds the product grid's injected repositories for subclasses and drives the goods-issue part of
 * a card's menu. addSubMenuItems fills a submenu with the goods-issue discounts and uses each
 * discount's id as the menu item id. onDiscountMenuItemClicked later turns that id back into the
 * discount, looks up the packing unit, packs both into a Bundle and posts it to the LiveData the
 * view observes to open the dialog. The menu id is the only link between the two calls.
 */
package com.tormetra.android.pos.cashdesk;

import android.app.Application;
import android.os.Bundle;
import android.view.Menu;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.ProductBaseunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.base.pojo.Discount;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productviewgroupitem;

import javax.inject.Inject;

/**
 * Base of the product grid's view models: the repositories and the card menu, which books a goods
 * issue (a product given away for a reason, a discount of type DISCOUNTTYPE_GOODSISSUE).
 */
public class ProductGridViewModel extends AndroidViewModel {

    /**
     * Passed to getDiscountByType to pick the discounts that appear as goods-issue reasons.
     */
    public static final long DISCOUNTTYPE_GOODSISSUE = 2L;

    @Inject
    protected ProductviewRepository productviewRepository;

    @Inject
    protected PackingunitRepository packingunitRepository;

    @Inject
    protected PriceRepository priceRepository;

    @Inject
    protected OfferRepository offerRepository;

    @Inject
    protected DiscountRepository discountRepository;

    @Inject
    protected BoothconfigRepository boothconfigRepository;

    @Inject
    protected ProductBaseunitRepository productBaseunitRepository;

    @Inject
    protected WicashPreferencesRepository preferencesRepository;

    /**
     * first is true when the dialog should open. The Bundle carries discountId, packingunitId,
     * packingunitName, productlabel and isWeighProduct for the observer to read.
     */
    private final MutableLiveData<Pair<Boolean, Bundle>> showGoodsissueDialog = new MutableLiveData<>();

    public ProductGridViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Pair<Boolean, Bundle>> getShowGoodsissueDialog() {
        return showGoodsissueDialog;
    }

    /**
     * One menu entry per goods issue reason; the entry's id is the discount's id.
     */
    public void addSubMenuItems(long packingunitId, SubMenu subMenu) {
        for (Discount discount : discountRepository.getDiscountByType(DISCOUNTTYPE_GOODSISSUE)) {
            // The int cast of the discount id is what onDiscountMenuItemClicked later receives as
            // menuItemId and looks up again.
            subMenu.add(Menu.NONE, (int) discount.getId(), Menu.NONE, discount.getDescription());
        }
    }

    /**
     * Asks for the goods issue dialog of the product and the chosen reason.
     */
    public void onDiscountMenuItemClicked(int menuItemId, long packingunitId) {
        Discount discount = discountRepository.getDiscountById(menuItemId);
        Packingunit packingunit = packingunitRepository.getPackingunitById(packingunitId);
        // If the discount or the packing unit is not found, nothing is posted and the dialog does
        // not open.
        if (discount == null || packingunit == null) {
            return;
        }
        Productviewgroupitem item = productviewRepository.getProductviewgroupitemByPackingunitId(packingunitId, true);
        Bundle bundle = new Bundle();
        bundle.putLong("discountId", discount.getId());
        bundle.putLong("packingunitId", packingunitId);
        bundle.putString("packingunitName", packingunit.getName());
        // Uses the grid item's label when one exists, otherwise the packing unit's name, so the
        // key is always filled.
        bundle.putString("productlabel", item != null ? item.getLabel() : packingunit.getName());
        // The packing unit's scale flag tells the dialog whether the product is weighed.
        bundle.putBoolean("isWeighProduct", packingunit.isScale());
        // setValue must run on the main thread, so this method has to be called from the UI, as
        // menu clicks are.
        showGoodsissueDialog.setValue(new Pair<>(true, bundle));
    }
}
