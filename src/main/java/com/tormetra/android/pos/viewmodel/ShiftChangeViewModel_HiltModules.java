package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShiftChangeViewModel_HiltModules {
  private ShiftChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds ShiftChangeViewModel to the ViewModel map under a lazy class key, so it is looked up by
     * class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ShiftChangeViewModel.class)
    public abstract ViewModel binds(ShiftChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same class key in a second map; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShiftChangeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
