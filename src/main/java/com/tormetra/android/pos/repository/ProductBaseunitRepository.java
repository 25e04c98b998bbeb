package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.ProductBaseunit;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Base units of the products (the unit a unit price refers to), with their packing unit.
 */
@Singleton
public class ProductBaseunitRepository extends DatabaseRepositoryBase {

    @Inject
    public ProductBaseunitRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * null when the product has no base unit.
     */
    public ProductBaseunit getBaseunitByProductId(long productId) {
        List<ProductBaseunit> baseunits = getSqlHelper().select(ProductBaseunit.class, "product_id = ?",
                new String[]{String.valueOf(productId)});
        if (isNullOrEmpty(baseunits)) {
            return null;
        }
        ProductBaseunit baseunit = baseunits.get(0);
        baseunit.setBasePackingunit(getSqlHelper().select(com.tormetra.base.pojo.Packingunit.class, baseunit.getPackingunit_id()));
        return baseunit;
    }
}
