package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The Austrian fiscalisation over fiskaly (SCU). The settings only hold it; the screens that sign with the SCU add
 * their members.
 */
@Singleton
public class FiskalyATRepository extends DatabaseRepositoryBase {

    @Inject
    public FiskalyATRepository(@ApplicationContext Context context) {
        super(context);
    }
}
