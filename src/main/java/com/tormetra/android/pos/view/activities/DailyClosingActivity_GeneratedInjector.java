/*
 * Interface with one method that receives a DailyClosingActivity for member injection.
 */
package com.tormetra.android.pos.view.activities;

public interface DailyClosingActivity_GeneratedInjector {
  void injectDailyClosingActivity(DailyClosingActivity dailyClosingActivity);
}
