package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Productorder;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Sales orders (Productorder) of this till. The login screen only holds it; the screens that read and write
 * them add their members.
 */
@Singleton
public class ProductorderRepository extends DatabaseRepositoryBase {

    @Inject
    public ProductorderRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The sale delivered first on this till; null if there was none yet.
     */
    public Productorder getFirstProductorder() {
        return getSqlHelper().selectLowest(Productorder.class, "deliverydate", null, null);
    }
}
