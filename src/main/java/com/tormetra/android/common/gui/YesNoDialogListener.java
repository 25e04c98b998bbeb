package com.tormetra.android.common.gui;

/**
 * Answer of a yes/no dialog. Cancelling the dialog counts as "no".
 */
public interface YesNoDialogListener {

    void onYes();

    void onNo();

}
