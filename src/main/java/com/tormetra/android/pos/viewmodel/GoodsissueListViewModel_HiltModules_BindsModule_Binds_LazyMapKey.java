/*
 * Holds GoodsissueListViewModel's fully qualified name as the string key for the binds-module map
 * entry, with an unassigned field typed to that class.
 */
package com.tormetra.android.pos.viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsissueListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.GoodsissueListViewModel";

  static GoodsissueListViewModel keepFieldType;
}
