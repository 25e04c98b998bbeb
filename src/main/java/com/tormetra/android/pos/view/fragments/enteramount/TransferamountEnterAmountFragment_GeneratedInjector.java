/*
 * Hilt injection entry point declaring how TransferamountEnterAmountFragment receives its
 * dependencies.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

public interface TransferamountEnterAmountFragment_GeneratedInjector {
  void injectTransferamountEnterAmountFragment(
      TransferamountEnterAmountFragment transferamountEnterAmountFragment);
}
