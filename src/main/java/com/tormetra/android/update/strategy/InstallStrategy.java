package com.tormetra.android.update.strategy;

import android.content.Context;
import android.net.Uri;

/**
 * Abstakte Installationsmethode, welche den Download (lokale uri) verpflichtend besitzt. Nach Ausführung sollte zum Download navigiert
 * werden, wenn kein Installationsvorgang möglich ist.
 */
public interface InstallStrategy {

    void install(Context context, Uri uri);

}
