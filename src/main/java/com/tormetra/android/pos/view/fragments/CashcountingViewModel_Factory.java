/*
 * Builds CashcountingViewModel instances for dependency injection. create stores one provider per
 * constructor argument. Each get call asks all four providers for a value and passes them to
 * newInstance, which calls the constructor directly, so every get yields a new view model.
 */
package com.tormetra.android.pos.view.fragments;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.WalletCodeValidator;
import com.tormetra.android.pos.repository.CashdeskCountingProtocolRepository;
import com.tormetra.android.pos.repository.SafebagprotocolRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CashcountingViewModel_Factory implements Factory<CashcountingViewModel> {
  // Providers are stored rather than their values, so each dependency is resolved when get runs,
  // not when the factory is made.
  private final Provider<CashdeskCountingProtocolRepository> cashdeskCountingProtocolRepositoryProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  private final Provider<SafebagprotocolRepository> safebagprotocolRepositoryProvider;

  private final Provider<WalletCodeValidator> walletCodeValidatorProvider;

  private CashcountingViewModel_Factory(
      Provider<CashdeskCountingProtocolRepository> cashdeskCountingProtocolRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider,
      Provider<SafebagprotocolRepository> safebagprotocolRepositoryProvider,
      Provider<WalletCodeValidator> walletCodeValidatorProvider) {
    this.cashdeskCountingProtocolRepositoryProvider = cashdeskCountingProtocolRepositoryProvider;
    this.settingsDaoProvider = settingsDaoProvider;
    this.safebagprotocolRepositoryProvider = safebagprotocolRepositoryProvider;
    this.walletCodeValidatorProvider = walletCodeValidatorProvider;
  }

  @Override
  public CashcountingViewModel get() {
    // Arguments are passed in the constructor's parameter order.
    return newInstance(cashdeskCountingProtocolRepositoryProvider.get(), settingsDaoProvider.get(), safebagprotocolRepositoryProvider.get(), walletCodeValidatorProvider.get());
  }

  public static CashcountingViewModel_Factory create(
      Provider<CashdeskCountingProtocolRepository> cashdeskCountingProtocolRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider,
      Provider<SafebagprotocolRepository> safebagprotocolRepositoryProvider,
      Provider<WalletCodeValidator> walletCodeValidatorProvider) {
    return new CashcountingViewModel_Factory(cashdeskCountingProtocolRepositoryProvider, settingsDaoProvider, safebagprotocolRepositoryProvider, walletCodeValidatorProvider);
  }

  // Builds the view model straight from ready values, without going through the providers.
  public static CashcountingViewModel newInstance(
      CashdeskCountingProtocolRepository cashdeskCountingProtocolRepository, SettingsDao settingsDao,
      SafebagprotocolRepository safebagprotocolRepository,
      WalletCodeValidator walletCodeValidator) {
    return new CashcountingViewModel(cashdeskCountingProtocolRepository, settingsDao, safebagprotocolRepository, walletCodeValidator);
  }
}
