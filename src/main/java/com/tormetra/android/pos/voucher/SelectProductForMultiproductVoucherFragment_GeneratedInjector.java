/*
 * Declares a single method that takes a SelectProductForMultiproductVoucherFragment, so an
 * injector can fill in its dependencies.
 */
package com.tormetra.android.pos.voucher;

public interface SelectProductForMultiproductVoucherFragment_GeneratedInjector {
  void injectSelectProductForMultiproductVoucherFragment(
      SelectProductForMultiproductVoucherFragment selectProductForMultiproductVoucherFragment);
}
