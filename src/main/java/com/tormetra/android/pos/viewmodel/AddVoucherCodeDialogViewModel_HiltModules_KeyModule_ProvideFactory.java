/*
 * Supplies the KeyModule's constant true as a boxed Boolean through one shared factory instance.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

public final class AddVoucherCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddVoucherCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddVoucherCodeDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single instance until create first runs; JVM class
   * initialization makes that step happen once and thread-safely.
   */
  private static final class InstanceHolder {
    static final AddVoucherCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddVoucherCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
