/*
 * Registers StartUpActivityViewModel with Hilt's view model lookup through two Dagger modules held
 * in a non-instantiable outer class. BindsModule adds the view model to the class-keyed ViewModel
 * map in ViewModelComponent. KeyModule adds the same class key to the key set in
 * ActivityRetainedComponent.
 */
package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StartUpActivityViewModel_HiltModules {
  private StartUpActivityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides, so the ViewModel map entry is produced by
     * StartUpActivityViewModel's own binding, which StartUpActivityViewModel_Factory supplies.
     */
    @Binds
    @IntoMap
    @LazyClassKey(StartUpActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StartUpActivityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StartUpActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true serves only as the value for the class key; it is the key's presence in
      // the set that registers the class.
      return true;
    }
  }
}
