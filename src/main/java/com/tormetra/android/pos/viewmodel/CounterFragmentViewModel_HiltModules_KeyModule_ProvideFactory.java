/*
 * A shared Dagger Factory that returns the key-module marker by delegating to KeyModule.provide(),
 * which always returns true.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

public final class CounterFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CounterFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The same instance is returned on every call; it is created lazily when InstanceHolder first
    // loads.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegating keeps the module method as the only place where the value is defined.
   */
  public static boolean provide() {
    return CounterFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CounterFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CounterFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
