package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Price change events of the back office. The drawer only holds it.
 */
@Singleton
public class ChangePriceEventRepository extends DatabaseRepositoryBase {

    @Inject
    public ChangePriceEventRepository(@ApplicationContext Context context) {
        super(context);
    }
}
