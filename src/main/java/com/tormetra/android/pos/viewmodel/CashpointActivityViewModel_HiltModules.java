/*
 * Declares two Hilt modules that make CashpointActivityViewModel available through Hilt's
 * view-model lookup. The key module marks the class as injectable, and the binds module maps the
 * same class key to the instance to create.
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

public final class CashpointActivityViewModel_HiltModules {
  /**
   * Private, because the class only groups the two nested modules.
   */
  private CashpointActivityViewModel_HiltModules() {
  }

  /**
   * Installed in the activity-retained component, where Hilt collects the set of view-model keys.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the map key matters here. The value true just fills the map entry, so the map works as
     * a set of class names.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CashpointActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installed in the view-model component, so the binding is resolved each time a view model of
   * this class is requested there.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CashpointActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CashpointActivityViewModel vm);
  }
}
