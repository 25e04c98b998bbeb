/*
 * Lifecycle that starts at the check phase and carries no results over from earlier runs. Each
 * stored phase result is returned as null.
 */
package com.tormetra.android.update.strategy.impl;

import com.tormetra.android.update.strategy.Lifecycle;
import com.tormetra.android.update.strategy.result.CheckResult;
import com.tormetra.android.update.strategy.result.ConfirmResult;
import com.tormetra.android.update.strategy.result.RetrieveResult;

/**
 * Stellt ein Standard-Lifecycle dar, wo gesamt die gleichen Aktionen und die gleiche Lebensreihenfolge widergespiegelt wird.
 */
public class DefaultLifecycle extends Lifecycle {

    @Override
    public int getStartPhase() {
        // PHASE_CHECK is 1, the first of the four phases.
        return PHASE_CHECK;
    }

    @Override
    public CheckResult getCheckResult() {
        // Null here means there is no check result to resume from.
        return null;
    }

    @Override
    public ConfirmResult getPreRetrieveConfirmResult() {
        return null;
    }

    @Override
    public RetrieveResult getRetrieveResult() {
        return null;
    }

    @Override
    public ConfirmResult getPreInstallConfirmResult() {
        return null;
    }
}
