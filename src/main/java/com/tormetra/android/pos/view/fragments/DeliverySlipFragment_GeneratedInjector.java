/*
 * Declares the entry point that injects into a DeliverySlipFragment instance.
 */
package com.tormetra.android.pos.view.fragments;

public interface DeliverySlipFragment_GeneratedInjector {
  void injectDeliverySlipFragment(DeliverySlipFragment deliverySlipFragment);
}
