/*
 * Holds BasketViewModel's class name as the string key for the key-set entry.
 */
package com.tormetra.android.pos.viewmodel;

public final class BasketViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BasketViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.BasketViewModel";
}
