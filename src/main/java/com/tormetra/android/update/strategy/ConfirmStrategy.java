package com.tormetra.android.update.strategy;

import android.content.Context;

import com.tormetra.android.update.strategy.listener.ConfirmListener;
import com.tormetra.android.update.strategy.result.CheckResult;
import com.tormetra.android.update.strategy.result.RetrieveResult;

/**
 * Legt den Bestätigungsvorgang der jeweiligen Schritte fest. Wenn eine Bestätigung nicht notwendig ist,
 * dann kann in der Implementierung eine entsprechende Bestätigung direkt automatisch abgehandelt werden,
 * indem die entsprechende Callback-Methode sofort aufgerufen wird.
 * Stellt eine Benutzerinteraktion dar, die nicht zwingend übersprungen werden kann.
 */
public interface ConfirmStrategy {

    /**
     * Method is called by pre-Retrieve-check in download-Strategy to confirm before retrieval.
     *
     *
     * @param context
     * @param checkResult
     * @param listener
     */
    void confirmPreRetrieve(Context context, CheckResult checkResult, ConfirmListener listener);

    /**
     * Method is called by pre-Install-check in install-Strategy to confirm uri for installation
     * and installing itself.
     *
     *
     * @param context
     * @param retrieveResult
     * @param listener
     */
    void confirmPreInstall(Context context, RetrieveResult retrieveResult, ConfirmListener listener);

}
