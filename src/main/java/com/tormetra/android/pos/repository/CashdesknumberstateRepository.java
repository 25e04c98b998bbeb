package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Receipt and Z-bon number states of the cash desks. The login screen only holds it; the screens that read and write
 * them add their members.
 */
@Singleton
public class CashdesknumberstateRepository extends DatabaseRepositoryBase {

    @Inject
    public CashdesknumberstateRepository(@ApplicationContext Context context) {
        super(context);
    }
}
