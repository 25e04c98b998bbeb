package com.tormetra.android.update.strategy;

import android.content.Context;

import com.tormetra.android.update.strategy.listener.RetrieveListener;

/**
 * Stellt die Herunterlade-Möglichkeit einer Datei bereit. Ausgelagert, da kein Entpacken innerhalb der
 * Klasse selbst erfolgen soll. Dies muss über die entsprechende Confirm-Strategy erfolgen, die eine UI
 * mit Progress besitzen kann.
 */
public interface RetrieveStrategy {

    void retrieve(Context context, String url, String version, Long versionCode, RetrieveListener listener);

}
