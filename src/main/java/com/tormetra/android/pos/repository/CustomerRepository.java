package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Customers of the back office. The login screen only holds it; the screens that read and write
 * them add their members.
 */
@Singleton
public class CustomerRepository extends DatabaseRepositoryBase {

    @Inject
    public CustomerRepository(@ApplicationContext Context context) {
        super(context);
    }
}
