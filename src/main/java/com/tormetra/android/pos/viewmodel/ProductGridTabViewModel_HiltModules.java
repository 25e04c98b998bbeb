package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductGridTabViewModel_HiltModules {
  private ProductGridTabViewModel_HiltModules() {
  }

  /**
   * Puts the view model into the ViewModel map under its class. The lazy key stores only the class
   * name, so the class is not loaded until it is looked up.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductGridTabViewModel.class)
    public abstract ViewModel binds(ProductGridTabViewModel vm);
  }

  /**
   * Adds the class to the key set. The value true only marks presence and carries no other
   * meaning.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductGridTabViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
