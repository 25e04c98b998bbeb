package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Groups the two map entries that register TransferTabhostViewmodel under its class key. The
 * private constructor blocks instantiation.
 */
public final class TransferTabhostViewmodel_HiltModules {
  private TransferTabhostViewmodel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TransferTabhostViewmodel.class)
    public abstract ViewModel binds(TransferTabhostViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransferTabhostViewmodel.class)
    public static boolean provide() {
      return true;
    }
  }
}
