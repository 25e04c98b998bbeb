package com.tormetra.android.update.strategy;

import com.tormetra.android.update.strategy.result.CheckResult;
import com.tormetra.android.update.strategy.result.ConfirmResult;
import com.tormetra.android.update.strategy.result.RetrieveResult;

/**
 * Stellt eine Verwaltung für alle Vorgänge zur Verfügung. Darüber wird festgelegt, welche Strategien gewählt werden, wie sich die
 * einzelnen Vorgänge auswirken und ob entsprechende Vorgänge überhaupt durchgeführt werden.
 */
public abstract class Lifecycle {

    public final static int PHASE_CHECK = 1;
    public final static int PHASE_PRE_RETRIEVE_CONFIRM = 2;
    public final static int PHASE_RETRIEVE = 3;
    public final static int PHASE_PRE_INSTALL_CONFIRM = 4;

    public abstract int getStartPhase();

    public abstract CheckResult getCheckResult();

    public abstract ConfirmResult getPreRetrieveConfirmResult();

    public abstract RetrieveResult getRetrieveResult();

    public abstract ConfirmResult getPreInstallConfirmResult();

}
