/*
 * Factory for the KeyModule key-set entry, shared as one instance. create returns the holder's
 * singleton, and get delegates to provide, which forwards to KeyModule.provide and so always
 * yields true.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoyaltyCardScanDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyCardScanDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyCardScanDialogViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class creates INSTANCE on first use of create.
  private static final class InstanceHolder {
    static final LoyaltyCardScanDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyCardScanDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
