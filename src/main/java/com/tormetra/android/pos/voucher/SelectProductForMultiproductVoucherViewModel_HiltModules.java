/*
 * Registers SelectProductForMultiproductVoucherViewModel with Hilt's view model lookup through two
 * modules, both keyed by a lazy class key on the same class. BindsModule, installed in the
 * ViewModelComponent, puts the view model into a map of ViewModel entries. KeyModule, installed in
 * the ActivityRetainedComponent, adds the same key to a key set. The outer class has a private
 * constructor and only groups the two modules.
 */
package com.tormetra.android.pos.voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectProductForMultiproductVoucherViewModel_HiltModules {
  private SelectProductForMultiproductVoucherViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body. It exposes the concrete view model as a ViewModel map entry
     * under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectProductForMultiproductVoucherViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectProductForMultiproductVoucherViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean value carries no data. The entry only records the class key in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SelectProductForMultiproductVoucherViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
