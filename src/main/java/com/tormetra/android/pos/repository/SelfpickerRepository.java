package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Self-pickers (customers who pick their own goods into boxes). The cash point only holds it; preorders add its members.
 */
@Singleton
public class SelfpickerRepository extends DatabaseRepositoryBase {

    @Inject
    public SelfpickerRepository(@ApplicationContext Context context) {
        super(context);
    }
}
