/*
 * Declares a single method that takes a ProductorderHistoryActivity to inject.
 */
package com.tormetra.android.pos.view.activities;

public interface ProductorderHistoryActivity_GeneratedInjector {
  void injectProductorderHistoryActivity(ProductorderHistoryActivity productorderHistoryActivity);
}
