package com.tormetra.android.update.strategy;

import android.content.Context;

/**
 * Ermittelt die Strategies und Regeln für die kompletten UpdateLifcycle. Verwendet wird eine Lifecycle-Implementierung.
 * <pre>{@code
 * new Lifecycle() {
 * public int getStartPhase() { return PHASE_CHECK; }
 * public CheckResult getCheckResult() { return new CheckResult(); }
 * public ConfirmResult getPreRetrieveConfirmResult() { return new ConfirmResult(); }
 * public RetrieveResult getRetrieveResult() { return new RetrieveResult(); }
 * public ConfirmResult getPreInstallConfirmResult() { return new ConfirmResult(); }
 * }
 * }</pre>
 */
public interface LifecycleStrategy {

    Lifecycle getLifecyle(Context context);

}
