/*
 * Wraps KeyModule.provide as a Dagger factory of Boolean: get and the static provide both return
 * its constant true, and create always returns one shared instance.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings("deprecation")
public final class PreorderScaleDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PreorderScaleDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PreorderScaleDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building INSTANCE until create first reads it.
   */
  private static final class InstanceHolder {
    static final PreorderScaleDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreorderScaleDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
