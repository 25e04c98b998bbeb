/*
 * Stores the view model's fully qualified class name as the string form of its lazy map key.
 */
package com.tormetra.android.pos.viewmodel;

public final class PreorderScaleDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PreorderScaleDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.PreorderScaleDialogViewModel";
}
