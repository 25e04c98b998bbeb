package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Cash counting protocols of the cash desk. The cash point only holds it; cash counting adds its members.
 */
@Singleton
public class CashdeskCountingProtocolRepository extends DatabaseRepositoryBase {

    @Inject
    public CashdeskCountingProtocolRepository(@ApplicationContext Context context) {
        super(context);
    }
}
