/*
 * Registers BasketViewModel with Hilt's view model lookup. One module binds the view model into
 * the map of ViewModel providers for the view-model scope. The other adds its class key to the key
 * set at activity-retained scope, so Hilt knows the class may be requested.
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

/**
 * Only a holder for the two nested modules, never instantiated.
 */
public final class BasketViewModel_HiltModules {
  private BasketViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps BasketViewModel's class, keyed lazily by class name, to the ViewModel supertype, so
     * Hilt can create it from the view-model map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BasketViewModel.class)
    /**
     * The binding for {@link com.tormetra.android.pos.viewmodel.BasketViewModel}.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(BasketViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean value carries no data; only the presence of the key in the key set is used.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BasketViewModel.class)
    /**
     * The key for {@link com.tormetra.android.pos.viewmodel.BasketViewModel}.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
