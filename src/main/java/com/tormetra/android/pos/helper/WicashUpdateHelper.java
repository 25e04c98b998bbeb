package com.tormetra.android.pos.helper;

import android.app.Activity;
import android.content.Intent;

import com.tormetra.android.update.UpdateService;

/**
 * Asks the update service whether a newer version of the app is offered.
 */
public class WicashUpdateHelper {

    public void checkUpdate(Activity activity) {
        activity.startService(new Intent(activity, UpdateService.class));
    }
}
