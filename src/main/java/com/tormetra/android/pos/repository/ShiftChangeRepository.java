package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Shift changes of the till. The transfer screens only hold it; the shift change adds its members.
 */
@Singleton
public class ShiftChangeRepository extends DatabaseRepositoryBase {

    @Inject
    public ShiftChangeRepository(@ApplicationContext Context context) {
        super(context);
    }
}
