package com.tormetra.android.pos.viewmodel;

// Holds the class key name of the lazily keyed map binding.
public final class StartUpActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The key string must equal the view model's fully qualified class name, because the lazy key
   * works by name.
   */
  static StartUpActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.StartUpActivityViewModel";
}
