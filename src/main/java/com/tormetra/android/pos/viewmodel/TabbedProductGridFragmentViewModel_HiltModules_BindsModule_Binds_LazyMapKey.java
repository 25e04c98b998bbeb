/*
 * Gives BindsModule's lazy map key as a class-name string; the static field's declared type ties
 * it to that class.
 */
package com.tormetra.android.pos.viewmodel;

public final class TabbedProductGridFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TabbedProductGridFragmentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.TabbedProductGridFragmentViewModel";
}
