package com.tormetra.base.dao;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.PersonMobile;

/**
 * Reads persons from the app database.
 */
public class PersonMobileDao {

    private final WiSQLiteOpenHelper sqlHelper;

    public PersonMobileDao(WiSQLiteOpenHelper sqlHelper) {
        this.sqlHelper = sqlHelper;
    }

    /**
     * Null for a null id or an unknown person.
     */
    public PersonMobile getPersonById(Long id) {
        if (id == null) {
            return null;
        }
        return sqlHelper.select(PersonMobile.class, id);
    }
}
