package com.tormetra.android.common.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tormetra.android.log.WiLog;

/**
 * Simple message and question dialogs. Each method shows its dialog on the calling (UI) thread and
 * returns it; calling show() on the result again does no harm.
 */
public final class Dialog {

    private static final String LOGTAG = Dialog.class.getName();

    private static final String OK = "OK";
    private static final String YES = "Ja";
    private static final String NO = "Nein";

    private Dialog() {
    }

    public static AlertDialog info(Context context, String title, String message) {
        return info(context, title, message, null);
    }

    /**
     * With an onConfirm action the dialog cannot be cancelled, so the action runs once the user
     * presses OK.
     */
    public static AlertDialog info(Context context, String title, String message, final Runnable onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(onConfirm == null)
                .setPositiveButton(OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        WiLog.d(LOGTAG, "info: " + title);
        dialog.show();
        return dialog;
    }

    public static AlertDialog yesNo(Context context, String title, String message, YesNoDialogListener listener) {
        return yesNo(context, title, message, YES, NO, listener);
    }

    /**
     * The positive button calls onYes, the negative button and cancelling call onNo.
     */
    public static AlertDialog yesNo(Context context, String title, String message, String yesLabel, String noLabel,
                                    final YesNoDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yesLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onYes();
                        }
                    }
                })
                .setNegativeButton(noLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNo();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onNo();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        WiLog.d(LOGTAG, "yesNo: " + title);
        dialog.show();
        return dialog;
    }

}
