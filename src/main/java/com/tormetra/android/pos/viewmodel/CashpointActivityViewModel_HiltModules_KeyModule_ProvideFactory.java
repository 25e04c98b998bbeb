/*
 * A Dagger Factory that returns the boolean marker for the key-module entry by delegating to
 * KeyModule.provide(), and it is shared as a single instance.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

public final class CashpointActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CashpointActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance is created when InstanceHolder is first loaded, and JVM class initialisation
    // makes that happen once even when threads race.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates so that the module method stays the single source of the value, which is always
   * true.
   */
  public static boolean provide() {
    return CashpointActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CashpointActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CashpointActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
