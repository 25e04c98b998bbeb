package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Signatures of the records this till signs. The login screen only holds it; the screens that read and write
 * them add their members.
 */
@Singleton
public class SignatureRepository extends DatabaseRepositoryBase {

    @Inject
    public SignatureRepository(@ApplicationContext Context context) {
        super(context);
    }
}
