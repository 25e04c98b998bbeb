package com.tormetra.android.pos.helper;

import com.tormetra.base.pojo.Preorder;

/**
 * The preorder being taken at the cash point; null while none is.
 */
public class PreorderHolder {

    private static PreorderHolder instance;

    private Preorder preorder;

    private PreorderHolder() {
    }

    public static synchronized PreorderHolder getInstance() {
        if (instance == null) {
            instance = new PreorderHolder();
        }
        return instance;
    }

    public Preorder getPreorder() {
        return preorder;
    }

    public void setPreorder(Preorder preorder) {
        this.preorder = preorder;
    }
}
