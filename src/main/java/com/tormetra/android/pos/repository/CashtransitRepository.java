package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Cash put into and taken out of the cash desk. The cash point only holds it; cash management adds its members.
 */
@Singleton
public class CashtransitRepository extends DatabaseRepositoryBase {

    @Inject
    public CashtransitRepository(@ApplicationContext Context context) {
        super(context);
    }
}
