/*
 * Supplies the Boolean key-set marker for TransferTabhostViewmodel by delegating to
 * KeyModule.provide, which always returns true; create returns one shared factory instance.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

public final class TransferTabhostViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TransferTabhostViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransferTabhostViewmodel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created on first use of create, and JVM class initialisation keeps
   * that thread-safe.
   */
  private static final class InstanceHolder {
    static final TransferTabhostViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferTabhostViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
