package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Discount;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Discounts of the back office (type 1: discounts on basket items).
 */
@Singleton
public class DiscountRepository extends DatabaseRepositoryBase {

    @Inject
    public DiscountRepository(@ApplicationContext Context context) {
        super(context);
    }

    public Discount getDiscountById(long discountId) {
        return getSqlHelper().select(Discount.class, discountId);
    }

    /**
     * Sorted by description; a new list each call, which callers may change.
     */
    public List<Discount> getDiscountByType(long discounttypeId) {
        List<Discount> discounts = getSqlHelper().select(Discount.class, "discounttype_id = ?",
                new String[]{String.valueOf(discounttypeId)}, "description");
        return discounts == null ? new ArrayList<>() : new ArrayList<>(discounts);
    }
}
