/*
 * Stores the view model's fully qualified class name as the string form of its lazy map key.
 */
package com.tormetra.android.pos.viewmodel;

public final class ProductGridTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProductGridTabViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.ProductGridTabViewModel";
}
