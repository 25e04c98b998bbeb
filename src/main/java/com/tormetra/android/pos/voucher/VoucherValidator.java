package com.tormetra.android.pos.voucher;

import androidx.core.util.Pair;

import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.SalesUnit;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productorderitem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Checks a voucher code against the coupons of the customer and the basket: the coupon must be
 * one of them, not redeemed in the basket yet, and, where it names its products (purpose sales
 * units by external id = packing unit id, or GTIN), fit at least one item of the basket.
 */
@Singleton
public class VoucherValidator {

    /**
     * The outcome: the coupon and the basket's items, each flagged whether the coupon fits it;
     * or the reason it was refused.
     */
    public static class Result {
        public final Coupon coupon;
        public final List<Pair<Boolean, Productorderitem>> items;
        public final String error;

        Result(Coupon coupon, List<Pair<Boolean, Productorderitem>> items, String error) {
            this.coupon = coupon;
            this.items = items;
            this.error = error;
        }

        public boolean isValid() {
            return error == null;
        }

        /**
         * The items the coupon fits.
         */
        public List<Productorderitem> getFittingItems() {
            List<Productorderitem> fitting = new ArrayList<>();
            for (Pair<Boolean, Productorderitem> item : items) {
                if (item.first) {
                    fitting.add(item.second);
                }
            }
            return fitting;
        }

        /**
         * A coupon for one of several products in the basket: the seller chooses the product.
         */
        public boolean isMultiProduct() {
            return isValid() && coupon.getPurposeSalesUnits() != null && !coupon.getPurposeSalesUnits().isEmpty()
                    && getFittingItems().size() > 1;
        }
    }

    @Inject
    public VoucherValidator() {
    }

    public Result validate(String code, List<Coupon> coupons, Productorder basket) {
        Coupon coupon = null;
        for (Coupon candidate : coupons) {
            if (code.equals(candidate.getCouponCode())) {
                coupon = candidate;
            }
        }
        if (coupon == null) {
            return new Result(null, new ArrayList<>(), "Gutschein " + code + " ist unbekannt oder schon eingelöst.");
        }
        List<Pair<Boolean, Productorderitem>> items = new ArrayList<>();
        for (Productorderitem item : basket.getOrderItems()) {
            if (coupon.getId().equals(item.getVoucherid())) {
                return new Result(coupon, new ArrayList<>(), "Der Gutschein ist schon im Warenkorb.");
            }
            items.add(new Pair<>(!item.isBelongsToVoucher() && fits(coupon, item), item));
        }
        Result result = new Result(coupon, items, null);
        if (result.getFittingItems().isEmpty()) {
            return new Result(coupon, items, "Der Gutschein gilt für keinen Artikel im Warenkorb.");
        }
        return result;
    }

    /**
     * Whether the coupon may be redeemed on the item: a coupon naming no products fits every item.
     */
    public static boolean fits(Coupon coupon, Productorderitem item) {
        List<SalesUnit> purposes = coupon.getPurposeSalesUnits();
        if (purposes == null || purposes.isEmpty()) {
            return true;
        }
        Packingunit packingunit = item.getCalculationPackingunit();
        String gtin = item.getGtin() != null ? item.getGtin() : packingunit != null ? packingunit.getGtin() : null;
        for (SalesUnit purpose : purposes) {
            if (item.getPackingunit_id() != null && String.valueOf(item.getPackingunit_id()).equals(purpose.getExternalId())
                    || gtin != null && gtin.equals(purpose.getGtin())) {
                return true;
            }
        }
        return false;
    }
}
