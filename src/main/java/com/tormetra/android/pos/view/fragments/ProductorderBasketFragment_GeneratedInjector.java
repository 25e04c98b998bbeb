/*
 * Declares the single method Hilt's component uses to inject a ProductorderBasketFragment.
 */
package com.tormetra.android.pos.view.fragments;

public interface ProductorderBasketFragment_GeneratedInjector {
  void injectProductorderBasketFragment(ProductorderBasketFragment productorderBasketFragment);
}
