package com.tormetra.android.update.strategy;

import android.content.Context;

import com.tormetra.android.update.strategy.listener.CheckListener;

/**
 * Prüft ob ein Download statfinden soll. Über die Implementierung wird festgelegt, wie ein Check
 * stattfindet (beispielsweise gegen wetBase-Server oder gegen Google-Play).
 */
public interface CheckStrategy {

    /**
     * Überprüfung auf Verfügbarkeit einer Download-Presentation. Erfolgt initial beim Start der Update-Geschichte.
     *
     * @param context context
     * @param listener
     */
    void check(Context context, CheckListener listener);

}
