/*
 * Gives KeyModule's lazy map key as a class-name string; the field's declared type ties it to that
 * class.
 */
package com.tormetra.android.pos.viewmodel;

public final class TransferTabhostViewmodel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TransferTabhostViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.TransferTabhostViewmodel";
}
