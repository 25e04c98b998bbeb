package com.tormetra.android.pos.voucher;

/**
 * Keeps the view model type and the name used as its lazy class key.
 */
public final class SelectProductForMultiproductVoucherViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned here; it only keeps the view model type referenced next to the key name.
   */
  static SelectProductForMultiproductVoucherViewModel keepFieldType;
  public static String lazyClassKeyName = "com.tormetra.android.pos.voucher.SelectProductForMultiproductVoucherViewModel";
}
