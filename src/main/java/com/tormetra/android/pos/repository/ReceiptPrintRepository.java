package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Receipt prints of this till. The settings only hold it; the screens that print receipts add their members.
 */
@Singleton
public class ReceiptPrintRepository extends DatabaseRepositoryBase {

    @Inject
    public ReceiptPrintRepository(@ApplicationContext Context context) {
        super(context);
    }
}
