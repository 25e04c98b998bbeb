/*
 * Hilt entry point, installed in the fragment component, through which that component injects the
 * members of AddDiscountFragment before the fragment uses them.
 */
package com.tormetra.android.pos.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddDiscountFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddDiscountFragment_GeneratedInjector {
  void injectAddDiscountFragment(AddDiscountFragment addDiscountFragment);
}
