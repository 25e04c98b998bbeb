/*
 * Declares the entry point that injects into a FeedListFragment instance.
 */
package com.tormetra.android.pos.view.fragments;

public interface FeedListFragment_GeneratedInjector {
  void injectFeedListFragment(FeedListFragment feedListFragment);
}
