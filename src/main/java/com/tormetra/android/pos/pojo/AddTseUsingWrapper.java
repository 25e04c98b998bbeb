package com.tormetra.android.pos.pojo;

import com.tormetra.base.pojo.Tseusing;

/**
 * A TSE usage sent to wicloud, with the error wicloud answered (null when it was taken).
 */
public class AddTseUsingWrapper {

    private final Tseusing tseusing;
    private final String errorMsg;

    public AddTseUsingWrapper(Tseusing tseusing, String errorMsg) {
        this.tseusing = tseusing;
        this.errorMsg = errorMsg;
    }

    public Tseusing getTseusing() {
        return tseusing;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
