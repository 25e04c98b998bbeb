/*
 * Gives the ShiftChangeViewModel class name as the string form of the lazy map key.
 */
package com.tormetra.android.pos.viewmodel;

public final class ShiftChangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ShiftChangeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.ShiftChangeViewModel";
}
