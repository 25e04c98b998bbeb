/*
 * Supplies the key-set entry for CashcountingViewModel: get and provide both return
 * KeyModule.provide(), which is true. create hands out one shared instance held in a nested class,
 * which is built only on first use.
 */
package com.tormetra.android.pos.view.fragments;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CashcountingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CashcountingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CashcountingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CashcountingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CashcountingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
