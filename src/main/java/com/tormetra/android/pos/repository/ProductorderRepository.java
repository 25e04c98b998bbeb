package com.tormetra.android.pos.repository;

import android.content.Context;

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
}
