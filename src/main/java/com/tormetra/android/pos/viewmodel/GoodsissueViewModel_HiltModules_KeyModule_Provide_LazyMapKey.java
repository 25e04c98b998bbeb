/*
 * Holds GoodsissueViewModel's fully qualified name as the string key for the key-module map entry,
 * with an unassigned field typed to that class.
 */
package com.tormetra.android.pos.viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsissueViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.GoodsissueViewModel";

  static GoodsissueViewModel keepFieldType;
}
