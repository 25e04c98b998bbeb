/*
 * Holds the class-name key for the binds binding, with a typed field that keeps the class
 * referenced.
 */
package com.tormetra.android.pos.viewmodel;

public final class CounterFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.CounterFragmentViewModel";

  static CounterFragmentViewModel keepFieldType = null;
}
