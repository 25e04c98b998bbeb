/*
 * Supplies the Boolean from KeyModule.provide() as a Dagger Factory. One shared instance is handed
 * out by create().
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartUpActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartUpActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartUpActivityViewModel_HiltModules.KeyModule.provide();
  }

  // This holder class is only loaded on the first create() call, so the single instance is made
  // lazily and only once.
  private static final class InstanceHolder {
    static final StartUpActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartUpActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
