/*
 * Declares the single method Hilt's component uses to inject a PreorderCashpointFragment.
 */
package com.tormetra.android.pos.view.fragments;

public interface PreorderCashpointFragment_GeneratedInjector {
  void injectPreorderCashpointFragment(PreorderCashpointFragment preorderCashpointFragment);
}
