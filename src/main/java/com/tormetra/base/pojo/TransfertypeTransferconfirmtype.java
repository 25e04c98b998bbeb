/*
 * A link row pairing a transfer type id with a transfer confirm type id; both are primitive, so
 * unset ids read as 0.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class TransfertypeTransferconfirmtype extends SyncBase {

    private long transfertype_id;
    private long transferconfirmtype_id;

    public long getTransfertype_id() {
        return transfertype_id;
    }

    public void setTransfertype_id(long transfertype_id) {
        this.transfertype_id = transfertype_id;
    }

    public long getTransferconfirmtype_id() {
        return transferconfirmtype_id;
    }

    public void setTransferconfirmtype_id(long transferconfirmtype_id) {
        this.transferconfirmtype_id = transferconfirmtype_id;
    }
}
