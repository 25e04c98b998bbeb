package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Principal;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Principals (the companies a booth sells for).
 */
@Singleton
public class PrincipalRepository extends DatabaseRepositoryBase {

    @Inject
    public PrincipalRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The principal of the booth; null for an unknown booth or a booth without principal.
     */
    public Principal getPrincipalByBoothId(long boothId) {
        Booth booth = boothId > 0 ? getSqlHelper().select(Booth.class, boothId) : null;
        if (booth == null || booth.getPrincipal_id() == null) {
            return null;
        }
        return getSqlHelper().select(Principal.class, booth.getPrincipal_id());
    }
}
