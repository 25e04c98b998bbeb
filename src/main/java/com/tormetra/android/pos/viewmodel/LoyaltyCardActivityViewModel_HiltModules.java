package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoyaltyCardActivityViewModel_HiltModules {
  private LoyaltyCardActivityViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Lets the concrete view model be supplied as a ViewModel under its class key.
     */
    @LazyClassKey(LoyaltyCardActivityViewModel.class)
    @IntoMap
    @Binds
    public abstract ViewModel binds(LoyaltyCardActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only records that the class key is present.
     */
    @LazyClassKey(LoyaltyCardActivityViewModel.class)
    @IntoMap
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
