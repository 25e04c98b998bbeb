/*
 * Holds the class-name key for the key-module entry, plus a typed field that keeps the class
 * referenced.
 */
package com.tormetra.android.pos.viewmodel;

public final class CashpointActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.CashpointActivityViewModel";

  static CashpointActivityViewModel keepFieldType = null;
}
