/*
 * Hilt injection entry point declaring how TareEnterAmountFragment receives dependencies.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

public interface TareEnterAmountFragment_GeneratedInjector {
  void injectTareEnterAmountFragment(TareEnterAmountFragment tareEnterAmountFragment);
}
