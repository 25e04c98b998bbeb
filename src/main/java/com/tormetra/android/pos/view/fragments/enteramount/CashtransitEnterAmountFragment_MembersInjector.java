/*
 * Fills the injected fields of a CashtransitEnterAmountFragment from four providers. create builds
 * the injector. injectMembers fetches a value from each provider at injection time and hands the
 * packing unit, product view and booth config repositories to EnterAmountFragment_MembersInjector.
 * It writes settingsDao itself through injectSettingsDao.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CashtransitEnterAmountFragment_MembersInjector implements MembersInjector<CashtransitEnterAmountFragment> {
  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  /**
   * Private, so instances come only from create.
   */
  private CashtransitEnterAmountFragment_MembersInjector(
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public void injectMembers(CashtransitEnterAmountFragment instance) {
    // The first three dependencies belong to fields set through
    // EnterAmountFragment_MembersInjector; only settingsDao is handled in this class.
    EnterAmountFragment_MembersInjector.injectPackingunitRepository(instance, packingunitRepositoryProvider.get());
    EnterAmountFragment_MembersInjector.injectProductviewRepository(instance, productviewRepositoryProvider.get());
    EnterAmountFragment_MembersInjector.injectBoothconfigRepository(instance, boothconfigRepositoryProvider.get());
    // settingsDao is set last, after the three repositories, and must be in place before
    // initCashtransitOperationContainer reads it.
    injectSettingsDao(instance, settingsDaoProvider.get());
  }

  public static MembersInjector<CashtransitEnterAmountFragment> create(
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    return new CashtransitEnterAmountFragment_MembersInjector(packingunitRepositoryProvider, productviewRepositoryProvider, boothconfigRepositoryProvider, settingsDaoProvider);
  }

  /**
   * Writes the field directly. This works because settingsDao in the fragment is package-visible
   * and this class shares its package. No null check is made.
   */
  public static void injectSettingsDao(CashtransitEnterAmountFragment instance,
      SettingsDao settingsDao) {
    instance.settingsDao = settingsDao;
  }
}
