/*
 * Holds the class name string used as the BindsModule map key and keeps the type referenced.
 */
package com.tormetra.android.pos.viewmodel;

public final class LoyaltyCardScanDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoyaltyCardScanDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.LoyaltyCardScanDialogViewModel";
}
