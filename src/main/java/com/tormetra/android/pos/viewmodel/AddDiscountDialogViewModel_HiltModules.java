/*
 * Registers AddDiscountDialogViewModel with Hilt through two modules keyed by its class.
 * BindsModule puts the view model into the ViewModel map of the view-model component. KeyModule
 * adds a true entry under the same key to the key set of the activity-retained component, which
 * marks the class as a Hilt view model. Private constructors keep the outer class and both modules
 * from being instantiated.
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

public final class AddDiscountDialogViewModel_HiltModules  {
  private AddDiscountDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddDiscountDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddDiscountDialogViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddDiscountDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
