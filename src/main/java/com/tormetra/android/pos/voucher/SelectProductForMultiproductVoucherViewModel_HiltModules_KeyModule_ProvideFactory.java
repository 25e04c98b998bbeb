/*
 * Supplies KeyModule's constant true as a Factory<Boolean>, with both get() and the static
 * provide() delegating to KeyModule.provide. The factory holds no state, so create returns the
 * same shared instance on every call.
 */
package com.tormetra.android.pos.voucher;

import dagger.internal.Factory;

public final class SelectProductForMultiproductVoucherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectProductForMultiproductVoucherViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectProductForMultiproductVoucherViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first touches it, relying on
   * the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final SelectProductForMultiproductVoucherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectProductForMultiproductVoucherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
