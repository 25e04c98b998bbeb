/*
 * Declares the single method Hilt's component uses to inject a PreorderBasketFragment.
 */
package com.tormetra.android.pos.view.fragments;

public interface PreorderBasketFragment_GeneratedInjector {
  void injectPreorderBasketFragment(PreorderBasketFragment preorderBasketFragment);
}
