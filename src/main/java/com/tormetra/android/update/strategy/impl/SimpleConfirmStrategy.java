/*
 * Asks for confirmation at two points of the update flow, before the file is retrieved and before
 * it is installed. Each point either shows a yes/no dialog and forwards the answer to the given
 * listener as a ConfirmResult, or, when its flag is off, reports a positive result at once without
 * any dialog. Dialog titles and messages come from the setters when set to non-empty text and
 * otherwise from string resources, looked up each time a dialog is shown.
 */
package com.tormetra.android.update.strategy.impl;

import android.content.Context;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.common.gui.YesNoDialogListener;
import com.tormetra.android.core.R;
import com.tormetra.android.update.strategy.ConfirmStrategy;
import com.tormetra.android.update.strategy.listener.ConfirmListener;
import com.tormetra.android.update.strategy.result.CheckResult;
import com.tormetra.android.update.strategy.result.ConfirmResult;
import com.tormetra.android.update.strategy.result.RetrieveResult;

public class SimpleConfirmStrategy implements ConfirmStrategy {

    /**
     * When false, confirmPreRetrieve skips the dialog and confirms straight away.
     */
    private boolean showPreRetrieveDialog;
    /**
     * Custom text stays null until its setter is called; null or empty falls back to the resource
     * string.
     */
    private String preRetrieveDialogTitle;
    private String preRetrieveDialogMessage;

    private boolean showPreInstallDialog;
    private String preInstallDialogTitle;
    private String preInstallDialogMessage;

    public SimpleConfirmStrategy(boolean showPreRetrieveDialog, boolean showPreInstallDialog) {
        this.showPreRetrieveDialog = showPreRetrieveDialog;
        this.showPreInstallDialog = showPreInstallDialog;
    }

    @Override
    public void confirmPreRetrieve(Context context, CheckResult checkResult, ConfirmListener confirmListener) {
        if (showPreRetrieveDialog) {
            // In this branch the listener is reached only through onYes or onNo, so nothing is
            // reported until a button is chosen.
            Dialog.yesNo(context, getPreRetrieveDialogTitle(context), getPreRetrieveDialogMessage(context), new YesNoDialogListener() {
                @Override
                public void onYes() {
                    confirmListener.onConfirmDone(new ConfirmResult(true));
                }

                @Override
                public void onNo() {
                    confirmListener.onConfirmDone(new ConfirmResult(false));
                }
            });
        } else {
            // Without a dialog the result is reported synchronously, before confirmPreRetrieve
            // returns.
            confirmListener.onConfirmDone(new ConfirmResult(true));
        }
    }

    @Override
    public void confirmPreInstall(Context context, RetrieveResult retrieveResult, ConfirmListener confirmListener) {
        // Same pattern as before retrieval, driven by the pre-install flag and texts.
        if (showPreInstallDialog) {
            Dialog.yesNo(context, getPreInstallDialogTitle(context), getPreInstallDialogMessage(context), new YesNoDialogListener() {
                @Override
                public void onYes() {
                    confirmListener.onConfirmDone(new ConfirmResult(true));
                }

                @Override
                public void onNo() {
                    confirmListener.onConfirmDone(new ConfirmResult(false));
                }
            });
        } else {
            confirmListener.onConfirmDone(new ConfirmResult(true));
        }
    }


    /**
     * Protected so a subclass can supply its own text; the setter value wins only when it is
     * non-empty, so "" still yields the resource.
     */
    protected String getPreRetrieveDialogTitle(Context context) {
        String title;

        if (preRetrieveDialogTitle != null && !preRetrieveDialogTitle.isEmpty()) {
            title = preRetrieveDialogTitle;
        }
        else {
            title = context.getString(R.string.update_preretrieve_title);
        }

        return title;
    }

    /**
     * Passing null or an empty string restores the resource default.
     */
    public void setPreRetrieveDialogTitle(String preRetrieveDialogTitle) {
        this.preRetrieveDialogTitle = preRetrieveDialogTitle;
    }

    protected String getPreRetrieveDialogMessage(Context context) {
        String message;

        if (preRetrieveDialogMessage != null && !preRetrieveDialogMessage.isEmpty()) {
            message = preRetrieveDialogMessage;
        }
        else {
            message = context.getString(R.string.update_preretrieve_message);
        }

        return message;
    }

    public void setPreRetrieveDialogMessage(String preRetrieveDialogMessage) {
        this.preRetrieveDialogMessage = preRetrieveDialogMessage;
    }

    protected String getPreInstallDialogTitle(Context context) {
        String title;

        if (preInstallDialogTitle != null && !preInstallDialogTitle.isEmpty()) {
            title = preInstallDialogTitle;
        }
        else {
            title = context.getString(R.string.update_preinstall_title);
        }

        return title;
    }

    public void setPreInstallDialogTitle(String preInstallDialogTitle) {
        this.preInstallDialogTitle = preInstallDialogTitle;
    }

    protected String getPreInstallDialogMessage(Context context) {
        String message;

        if (preInstallDialogMessage != null && !preInstallDialogMessage.isEmpty()) {
            message = preInstallDialogMessage;
        }
        else {
            message = context.getString(R.string.update_preinstall_message);
        }

        return message;
    }

    public void setPreInstallDialogMessage(String preInstallDialogMessage) {
        this.preInstallDialogMessage = preInstallDialogMessage;
    }
}
