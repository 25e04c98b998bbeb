package com.tormetra.android.pos.error;

import android.app.Activity;

/**
 * An error whose text and title are string resources, read when it is shown.
 */
public class ShowableRessourceError implements IShowableError {

    private final int textResId;
    private final int titleResId;

    public ShowableRessourceError(int textResId, int titleResId) {
        this.textResId = textResId;
        this.titleResId = titleResId;
    }

    @Override
    public void show(Activity activity, Runnable onConfirm) {
        new ShowableError(activity.getString(titleResId), activity.getString(textResId)).show(activity, onConfirm);
    }
}
