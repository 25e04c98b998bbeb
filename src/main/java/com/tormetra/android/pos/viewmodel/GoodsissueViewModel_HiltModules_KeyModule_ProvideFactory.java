/*
 * Supplies the Boolean value of GoodsissueViewModel's key-set map entry by delegating to
 * KeyModule.provide, which returns true.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GoodsissueViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns one shared instance, since the factory has no state. The nested holder class creates
  // it on first use.
  public static GoodsissueViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GoodsissueViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GoodsissueViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsissueViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
