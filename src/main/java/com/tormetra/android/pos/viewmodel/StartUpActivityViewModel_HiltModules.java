package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two modules that register StartUpActivityViewModel; it cannot be instantiated.
 */
public final class StartUpActivityViewModel_HiltModules {
  private StartUpActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a ViewModel map keyed lazily by its class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(StartUpActivityViewModel.class)
    public abstract ViewModel binds(StartUpActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only this key's presence in the map carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(StartUpActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
