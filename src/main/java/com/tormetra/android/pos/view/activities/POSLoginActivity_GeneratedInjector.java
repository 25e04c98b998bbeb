/*
 * Declares a single method that takes a POSLoginActivity to inject.
 */
package com.tormetra.android.pos.view.activities;

public interface POSLoginActivity_GeneratedInjector {
  void injectPOSLoginActivity(POSLoginActivity POSLoginActivity);
}
