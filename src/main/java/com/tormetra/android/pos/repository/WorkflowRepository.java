package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Workflow logs of the cash desk (shift change, daily closing). The cash point only holds it.
 */
@Singleton
public class WorkflowRepository extends DatabaseRepositoryBase {

    @Inject
    public WorkflowRepository(@ApplicationContext Context context) {
        super(context);
    }
}
