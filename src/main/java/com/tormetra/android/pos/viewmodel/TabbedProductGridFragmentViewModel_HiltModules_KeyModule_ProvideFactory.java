/*
 * Supplies the Boolean key-set marker for TabbedProductGridFragmentViewModel by delegating to
 * KeyModule.provide, which always returns true; create hands out one shared factory instance.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

public final class TabbedProductGridFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TabbedProductGridFragmentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TabbedProductGridFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create call, and JVM class initialisation makes
   * that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    static final TabbedProductGridFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabbedProductGridFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
