/*
 * Declares the method through which Hilt injects a CashcountingFragment's fields.
 */
package com.tormetra.android.pos.view.fragments;

public interface CashcountingFragment_GeneratedInjector {
  void injectCashcountingFragment(CashcountingFragment cashcountingFragment);
}
