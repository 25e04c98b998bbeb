/*
 * Holds BasketViewModel's class name as the string key for the lazy map binding.
 */
package com.tormetra.android.pos.viewmodel;

public final class BasketViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BasketViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.BasketViewModel";
}
