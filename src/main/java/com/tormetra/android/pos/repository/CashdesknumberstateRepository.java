package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Cashdesknumberstate;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Receipt and Z-bon number states of the cash desks. The login screen only holds it; the screens that read and write
 * them add their members.
 */
@Singleton
public class CashdesknumberstateRepository extends DatabaseRepositoryBase {

    @Inject
    public CashdesknumberstateRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Takes the next receipt number of the cash desk (the practice mode counts on its own) and
     * saves the state for the sync; 0 when the cash desk or its state is unknown.
     */
    public synchronized long nextReceiptnumber(long cashdeskId, boolean practisemode) {
        Cashdesk cashdesk = getSqlHelper().select(Cashdesk.class, cashdeskId);
        Cashdesknumberstate state = cashdesk == null ? null : getSqlHelper().select(Cashdesknumberstate.class, cashdesk.getCashdesknumberstate_id());
        if (state == null) {
            return 0;
        }
        long number;
        if (practisemode) {
            number = state.getLastpractisemodereceiptnumber() + 1;
            state.setLastpractisemodereceiptnumber(number);
        } else {
            number = state.getLastreceiptnumber() + 1;
            state.setLastreceiptnumber(number);
        }
        SyncUtils.save(getSqlHelper(), state, true);
        return number;
    }
}
