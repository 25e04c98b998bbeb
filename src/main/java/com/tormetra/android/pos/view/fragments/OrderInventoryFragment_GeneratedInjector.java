/*
 * Declares a single method that accepts an OrderInventoryFragment instance.
 */
package com.tormetra.android.pos.view.fragments;

public interface OrderInventoryFragment_GeneratedInjector {
  void injectOrderInventoryFragment(OrderInventoryFragment orderInventoryFragment);
}
