/*
 * Links a product id to a packing unit id and a base unit type id, and extends SyncBase. It can
 * also carry the referenced Packingunit object itself in basePackingunit. The id and the object
 * are set separately, so nothing here keeps packingunit_id in step with basePackingunit.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class ProductBaseunit extends SyncBase {
    private long product_id;
    private long packingunit_id;
    private long productbaseunittype_id;

    //Follow POJO for have to given values in frontend referenced
    private Packingunit basePackingunit;

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public long getPackingunit_id() {
        return packingunit_id;
    }

    public void setPackingunit_id(long packingunit_id) {
        this.packingunit_id = packingunit_id;
    }

    public long getProductbaseunittype_id() {
        return productbaseunittype_id;
    }

    public void setProductbaseunittype_id(long productbaseunittype_id) {
        this.productbaseunittype_id = productbaseunittype_id;
    }

    public Packingunit getBasePackingunit() {
        return basePackingunit;
    }

    public void setBasePackingunit(Packingunit basePackingunit) {
        this.basePackingunit = basePackingunit;
    }
}
