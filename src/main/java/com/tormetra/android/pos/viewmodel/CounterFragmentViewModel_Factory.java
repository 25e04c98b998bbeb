/*
 * Builds CounterFragmentViewModel with no dependencies. It creates a new instance on every get()
 * and shares one factory through a holder class.
 */
package com.tormetra.android.pos.viewmodel;

import dagger.internal.Factory;

public final class CounterFragmentViewModel_Factory implements Factory<CounterFragmentViewModel> {
  @Override
  public CounterFragmentViewModel get() {
    return newInstance();
  }

  public static CounterFragmentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CounterFragmentViewModel newInstance() {
    return new CounterFragmentViewModel();
  }

  /**
   * Loaded on the first call to create(), and JVM class initialisation makes the singleton factory
   * creation happen once.
   */
  private static final class InstanceHolder {
    static final CounterFragmentViewModel_Factory INSTANCE = new CounterFragmentViewModel_Factory();
  }
}
