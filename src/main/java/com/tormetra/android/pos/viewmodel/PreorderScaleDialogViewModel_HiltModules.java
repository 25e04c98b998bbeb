/*
 * Registers PreorderScaleDialogViewModel with Hilt in two places. BindsModule puts the view model
 * into the class-keyed view model map of the view model component. KeyModule adds the same class
 * key with value true to the key set in the activity-retained component, which lets Hilt tell that
 * this class is one it must create.
 */
package com.tormetra.android.pos.viewmodel;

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

public final class PreorderScaleDialogViewModel_HiltModules {
  private PreorderScaleDialogViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PreorderScaleDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PreorderScaleDialogViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PreorderScaleDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
