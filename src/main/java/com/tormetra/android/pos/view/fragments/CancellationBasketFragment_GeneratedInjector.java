package com.tormetra.android.pos.view.fragments;

/** Hilt injector interface for CancellationBasketFragment. */
public interface CancellationBasketFragment_GeneratedInjector {
  /**
   * Calling this fills the injected fields of the given fragment.
   */
  void injectCancellationBasketFragment(CancellationBasketFragment fragment);
}
