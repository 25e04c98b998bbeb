/*
 * Returns a new DefaultLifecycle on each call and ignores the context, so lifecycles share no
 * state.
 */
package com.tormetra.android.update.strategy.impl;

import android.content.Context;

import com.tormetra.android.update.strategy.Lifecycle;
import com.tormetra.android.update.strategy.LifecycleStrategy;

/**
 * Verwendet den Standard-Lifecycle für die Lifecycle-Vermittlung.
 */
public class DefaultLifecyleStrategy implements LifecycleStrategy {

    @Override
    public Lifecycle getLifecyle(Context context) {
        return new DefaultLifecycle();
    }
}
