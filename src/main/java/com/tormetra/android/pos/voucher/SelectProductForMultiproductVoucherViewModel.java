/*
 * Fills the seller's choice list for one coupon: init stores the coupon, drops basket lines
 * already tied to a voucher, loads any missing calculation packing unit, and pairs each remaining
 * item with VoucherValidator.fits. getCoupon and getItems only read what init stored, so init must
 * run first; until then getCoupon is null and getItems is empty.
 */
package com.tormetra.android.pos.voucher;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;

import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.base.pojo.Productorderitem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The basket's items for a coupon that names several products: each flagged whether the coupon
 * fits it (VoucherValidator.fits), with its packing unit for the list; the seller chooses one.
 */
public class SelectProductForMultiproductVoucherViewModel extends AndroidViewModel {

    private final ProductviewRepository productviewRepository;
    private final PackingunitRepository packingunitRepository;
    private final PriceRepository priceRepository;
    /**
     * Refilled by each init in basket order; getItems returns this same list, so a later init also
     * changes the list an earlier caller holds.
     */
    private final List<Pair<Boolean, Productorderitem>> items = new ArrayList<>();
    private Coupon coupon;

    @Inject
    public SelectProductForMultiproductVoucherViewModel(@NonNull Application application, ProductviewRepository productviewRepository,
                                                        PackingunitRepository packingunitRepository, PriceRepository priceRepository) {
        super(application);
        this.productviewRepository = productviewRepository;
        this.packingunitRepository = packingunitRepository;
        this.priceRepository = priceRepository;
    }

    public void init(Coupon coupon, List<Productorderitem> basketItems) {
        this.coupon = coupon;
        // Without this, a second init would append the new coupon's pairs after the old ones.
        items.clear();
        for (Productorderitem item : basketItems) {
            // Unlike VoucherValidator.validate, which keeps such lines flagged false, this leaves
            // them out of the list entirely.
            if (item.isBelongsToVoucher()) {
                continue;
            }
            // Must run before fits, because an item with no GTIN of its own is matched by its
            // packing unit's GTIN. The unit is set on the basket item itself.
            if (item.getCalculationPackingunit() == null && item.getPackingunit_id() != null) {
                item.setCalculationPackingunit(packingunitRepository.getPackingunitById(item.getPackingunit_id()));
            }
            // Example: a coupon whose purpose sales unit has external id "17" gives true for an
            // item with packing unit id 17.
            items.add(new Pair<>(VoucherValidator.fits(coupon, item), item));
        }
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public List<Pair<Boolean, Productorderitem>> getItems() {
        return items;
    }
}
