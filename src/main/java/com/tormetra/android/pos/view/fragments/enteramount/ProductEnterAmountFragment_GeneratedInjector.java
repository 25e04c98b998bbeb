/*
 * Hilt injection entry point declaring how ProductEnterAmountFragment receives dependencies.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

public interface ProductEnterAmountFragment_GeneratedInjector {
  void injectProductEnterAmountFragment(ProductEnterAmountFragment productEnterAmountFragment);
}
