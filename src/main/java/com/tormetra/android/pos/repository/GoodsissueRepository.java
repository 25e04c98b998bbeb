package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Goods issues (products given away with a discount reason). The cash point only holds it; the goods issue screens add their members.
 */
@Singleton
public class GoodsissueRepository extends DatabaseRepositoryBase {

    @Inject
    public GoodsissueRepository(@ApplicationContext Context context) {
        super(context);
    }
}
