/*
 * Registers ShiftChangeViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule lives in the ViewModelComponent and adds the view model to the HiltViewModelMap
 * under a lazy class key. KeyModule lives in the activity-retained component and adds the same
 * class key to the key set with the value true, so the class is known as a Hilt view model before
 * any instance is built.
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

public final class ShiftChangeViewModel_HiltModules {
  private ShiftChangeViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShiftChangeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShiftChangeViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShiftChangeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
