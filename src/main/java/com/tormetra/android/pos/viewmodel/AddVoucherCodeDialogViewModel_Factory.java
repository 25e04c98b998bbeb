/*
 * Builds AddVoucherCodeDialogViewModel instances from a SettingsDao provider. create stores the
 * provider, and each get asks it for a value and passes it to newInstance, so every call returns a
 * new view model.
 */
package com.tormetra.android.pos.viewmodel;

import com.tormetra.android.pos.dao.SettingsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddVoucherCodeDialogViewModel_Factory implements Factory<AddVoucherCodeDialogViewModel> {
  private final Provider<SettingsDao> settingsDaoProvider;

  private AddVoucherCodeDialogViewModel_Factory(Provider<SettingsDao> settingsDaoProvider) {
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public AddVoucherCodeDialogViewModel get() {
    return newInstance(settingsDaoProvider.get());
  }

  public static AddVoucherCodeDialogViewModel_Factory create(
      Provider<SettingsDao> settingsDaoProvider) {
    return new AddVoucherCodeDialogViewModel_Factory(settingsDaoProvider);
  }

  /**
   * Lets a caller that already holds a SettingsDao build the view model without a provider.
   */
  public static AddVoucherCodeDialogViewModel newInstance(SettingsDao settingsDao) {
    return new AddVoucherCodeDialogViewModel(settingsDao);
  }
}
