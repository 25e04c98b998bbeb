/*
 * Hilt injection entry point declaring how ManualPriceEnterAmountFragment receives dependencies.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

public interface ManualPriceEnterAmountFragment_GeneratedInjector {
  void injectManualPriceEnterAmountFragment(
      ManualPriceEnterAmountFragment manualPriceEnterAmountFragment);
}
