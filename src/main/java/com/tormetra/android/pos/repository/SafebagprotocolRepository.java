package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Safebagprotocol;
import com.tormetra.base.pojo.Safebagprotocolstatus;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The safe bags (wallets) the counted cash leaves the till in: a protocol entry per bag number
 * scanned or typed at the counting.
 */
@Singleton
public class SafebagprotocolRepository extends DatabaseRepositoryBase {

    @Inject
    public SafebagprotocolRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * A new entry (status "Erzeugt", scanned now); not saved yet.
     */
    public Safebagprotocol createProtocolEntry(String bagnumber, Long locationId, long personId) {
        Safebagprotocol safebagprotocol = new Safebagprotocol();
        safebagprotocol.setBagnumber(bagnumber);
        safebagprotocol.setLocation_id(locationId);
        safebagprotocol.setPerson_id(personId);
        safebagprotocol.setScantime(DatetimeUtils.format(DatetimeUtils.currentTimeMillisUTC(), CashdeskCountingProtocolRepository.CREATED_PATTERN));
        safebagprotocol.setSafebagprotocolstatus_id(Safebagprotocolstatus.CREATED.id);
        return safebagprotocol;
    }

    /**
     * Saves the entry (it gets its id), for the sync unless localOnly.
     */
    public void insert(Safebagprotocol safebagprotocol, boolean localOnly) {
        if (localOnly) {
            SyncUtils.prepareSave(getSqlHelper(), safebagprotocol);
            getSqlHelper().insert(safebagprotocol);
        } else {
            SyncUtils.save(getSqlHelper(), safebagprotocol, true);
        }
    }

    public Safebagprotocol getById(long id) {
        return getSqlHelper().select(Safebagprotocol.class, id);
    }
}
