package com.tormetra.android.pos.helper;

import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.repository.BasketRepository;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponType;
import com.tormetra.android.pos.wicloud.model.coupon.DiscountType;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.system.Businesscasetype;
import com.tormetra.base.pojo.voucher.VoucherOrigin;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Redeems coupons in the basket: each becomes a line of its own that lowers the sale by the
 * coupon's amount (a product coupon: the item's price for one piece; a percentage: of the item; an
 * amount: at most the item's total), on the item it was redeemed for or, without one, on the whole
 * basket. A multi-purpose voucher is a means of payment without VAT; the others take the item's VAT.
 */
@Singleton
public class VoucherBasketHelper {

    private final BasketRepository basketRepository;
    private final DataManager dataManager;

    @Inject
    public VoucherBasketHelper(BasketRepository basketRepository, DataManager dataManager) {
        this.basketRepository = basketRepository;
        this.dataManager = dataManager;
    }

    /**
     * Adds the coupon's line for the item (null: the basket) and recalculates the basket.
     */
    public Productorderitem addVoucher(Coupon coupon, Productorderitem target) {
        Productorder order = basketRepository.getProductorder();
        Productorderitem base = target != null ? target : biggestItem(order);
        BigDecimal total = BigDecimal.valueOf(target != null ? target.getTotal() : order.getTotal() != null ? order.getTotal() : 0.0);
        BigDecimal amount;
        if (coupon.getDiscountType() == DiscountType.PRODUCT && target != null) {
            amount = BigDecimal.valueOf(target.getUnitprice() != null ? target.getUnitprice() : 0.0);
        } else if (coupon.getDiscountType() == DiscountType.PERCENTAGE) {
            amount = total.multiply(BigDecimal.valueOf(coupon.getValue())).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        } else {
            amount = BigDecimal.valueOf(coupon.getValue());
        }
        amount = amount.min(total).setScale(2, RoundingMode.HALF_UP);

        Productorderitem item = new Productorderitem();
        item.setProductordertype_id(order.getProductordertype_id());
        item.setCashdesk_id(order.getCashdesk_id());
        item.setProductname(coupon.getLabel());
        item.setReceipttext(coupon.getLabel());
        item.setQuantity(1.0);
        item.setUnitprice(amount.negate().doubleValue());
        if (coupon.getCouponType() == CouponType.MULTI_PURPOSE) {
            item.setVatvalue(0.0);
            item.setBusinesscasetype_id(Businesscasetype.MEHRZWECKGUTSCHEINEINLOESUNG.getId());
        } else {
            item.setVatvalue(base != null ? base.getVatvalue() : null);
            item.setBusinesscasetype_id(coupon.getCouponType() == CouponType.SINGLE_PURPOSE
                    ? Businesscasetype.EINZWECKGUTSCHEINEINLOESUNG.getId() : Businesscasetype.RABATT.getId());
        }
        item.setVouchercode(coupon.getCouponCode());
        item.setVoucherid(coupon.getId());
        item.setVoucherOrigin(VoucherOrigin.COUPON_SERVICE.ordinal());
        item.setBelongsToVoucher(true);
        item.setItemidx(order.getOrderItems().size());
        item.setOriginalPositionInBasket(order.getOrderItems().size());
        order.getOrderItems().add(item);
        dataManager.recalculateAndNotify(false);
        return item;
    }

    private static Productorderitem biggestItem(Productorder order) {
        Productorderitem biggest = null;
        for (Productorderitem item : order.getOrderItems()) {
            if (!item.isBelongsToVoucher() && (biggest == null || item.getTotal() > biggest.getTotal())) {
                biggest = item;
            }
        }
        return biggest;
    }
}
