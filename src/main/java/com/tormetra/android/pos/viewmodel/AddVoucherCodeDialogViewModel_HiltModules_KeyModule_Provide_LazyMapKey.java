/*
 * Holds the voucher view model's class name as the string for the key-set entry's lazy class key.
 */
package com.tormetra.android.pos.viewmodel;

public final class AddVoucherCodeDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.AddVoucherCodeDialogViewModel";

  static AddVoucherCodeDialogViewModel keepFieldType;
}
