/*
 * Holds CounterFragmentViewModel's fully qualified name as a string map key, with a never-assigned
 * static field typed to that class.
 */
package com.tormetra.android.pos.viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CounterFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tormetra.android.pos.viewmodel.CounterFragmentViewModel";

  static CounterFragmentViewModel keepFieldType;
}
