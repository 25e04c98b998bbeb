package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * VAT types and values. The login screen only holds it; the screens that read and write
 * them add their members.
 */
@Singleton
public class VatRepository extends DatabaseRepositoryBase {

    @Inject
    public VatRepository(@ApplicationContext Context context) {
        super(context);
    }
}
