/*
 * Registers TransferTabhostViewmodel with Hilt's ViewModel support through two Dagger modules
 * keyed by the same lazy class key. BindsModule, in ViewModelComponent, maps the key to the
 * ViewModel so it can be constructed; KeyModule, in ActivityRetainedComponent, adds the key to the
 * key set with a true marker.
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

public final class TransferTabhostViewmodel_HiltModules {
  private TransferTabhostViewmodel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransferTabhostViewmodel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TransferTabhostViewmodel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransferTabhostViewmodel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
