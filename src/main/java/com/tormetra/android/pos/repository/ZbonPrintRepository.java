package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Z-bons (daily closing reports) for printing. The cash point only holds it; the daily closing adds its members.
 */
@Singleton
public class ZbonPrintRepository extends DatabaseRepositoryBase {

    @Inject
    public ZbonPrintRepository(@ApplicationContext Context context) {
        super(context);
    }
}
