/*
 * Supplies the value true for ShiftChangeViewModel's key-set entry by delegating to
 * KeyModule.provide(). create() always returns one shared instance, and get() boxes the boolean
 * into a Boolean.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

public final class ShiftChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShiftChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShiftChangeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building the shared factory until create() first touches it, and the
   * JVM's class initialisation makes that single construction thread-safe.
   */
  private static final class InstanceHolder {
    static final ShiftChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShiftChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
