/*
 * Holds the class name used as the lazy map key for the binds-module binding, plus a typed field
 * that keeps the class referenced.
 */
package com.tormetra.android.pos.viewmodel;

public final class CashpointActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.CashpointActivityViewModel";

  static CashpointActivityViewModel keepFieldType = null;
}
