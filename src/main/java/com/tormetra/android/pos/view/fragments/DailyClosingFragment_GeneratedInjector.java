/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * DailyClosingFragment receives its injected repository and settings.
 */
package com.tormetra.android.pos.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DailyClosingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DailyClosingFragment_GeneratedInjector {
  void injectDailyClosingFragment(DailyClosingFragment dailyClosingFragment);
}
