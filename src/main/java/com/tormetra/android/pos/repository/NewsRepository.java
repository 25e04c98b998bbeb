package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * News of the back office for this booth. The drawer only holds it; the delivery slip adds its members.
 */
@Singleton
public class NewsRepository extends DatabaseRepositoryBase {

    @Inject
    public NewsRepository(@ApplicationContext Context context) {
        super(context);
    }
}
