/*
 * Registers CashcountingViewModel with Hilt's view model lookup under its class key. BindsModule,
 * installed in the view model component, maps that key to the injected view model. KeyModule,
 * installed in the activity-retained component, adds the same key to a key set with the value
 * true. Private constructors keep these holders from being instantiated.
 */
package com.tormetra.android.pos.view.fragments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CashcountingViewModel_HiltModules {
  private CashcountingViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CashcountingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CashcountingViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CashcountingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
