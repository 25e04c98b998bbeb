/*
 * Registers GoodsissueListViewModel with Hilt's view model lookup through two map contributions
 * keyed by the class. The key module, installed in the activity-retained component, adds the class
 * to the key set. The binds module, installed in the view model component, puts the injected
 * instance into the map of ViewModels. Private constructors stop the holder and modules from being
 * instantiated.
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

public final class GoodsissueListViewModel_HiltModules {
  private GoodsissueListViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GoodsissueListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true is only a marker, because the map key carries the information.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GoodsissueListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GoodsissueListViewModel viewModel);
  }
}
