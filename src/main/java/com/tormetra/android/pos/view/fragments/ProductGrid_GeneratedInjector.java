/*
 * Declares the single method Hilt's component uses to inject a ProductGrid.
 */
package com.tormetra.android.pos.view.fragments;

public interface ProductGrid_GeneratedInjector {
  void injectProductGrid(ProductGrid productGrid);
}
