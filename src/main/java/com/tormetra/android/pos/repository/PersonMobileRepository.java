package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.SyncApp;
import com.tormetra.base.dao.PersonMobileDao;
import com.tormetra.base.pojo.PersonMobile;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The persons of the back office as the base repository loads them, under the name the cash
 * desk's screens use.
 */
@Singleton
public class PersonMobileRepository extends com.tormetra.base.repository.PersonMobileRepository {

    @Inject
    public PersonMobileRepository(@ApplicationContext Context context) {
        super(new PersonMobileDao(SyncApp.getSqlHelper(context)));
    }

    /**
     * null for a null or unknown id.
     */
    public PersonMobile getPersonById(Long personId) {
        return personId != null ? findById(personId) : null;
    }
}
