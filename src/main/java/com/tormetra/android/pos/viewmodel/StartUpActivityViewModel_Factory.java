/*
 * Builds a StartUpActivityViewModel for Dagger by combining constructor injection with field
 * injection. The Application goes to the constructor through newInstance. The thirteen other
 * dependencies are then written into the new object's fields through the static inject methods of
 * StartUpActivityViewModel_MembersInjector. All dependencies arrive as Provider fields, and get()
 * pulls one value from each Provider per call. So every call yields a fresh view model whose
 * fields were filled in a fixed order. Instances of this factory are only made through create(),
 * because the constructor is private.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.CustomerRepository;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.repository.VatRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.util.PrefUtils;
import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartUpActivityViewModel_Factory implements Factory<StartUpActivityViewModel> {
  // Supplies the only constructor argument; every other Provider below feeds a field assignment
  // made after construction.
  private final Provider<Application> applicationProvider;

  // This and the twelve following Providers match, one for one, the fields filled in get(), and
  // they are listed in the same order as the assignments there.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WicloudApiServiceFactory> wicloudApiServiceFactoryProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<CashdeskRepository> cashdeskRepositoryProvider;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  private final Provider<PrincipalRepository> principalRepositoryProvider;

  private final Provider<BoothRepository> boothRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<VatRepository> vatRepositoryProvider;

  private final Provider<TransferRepository> transferRepositoryProvider;

  private final Provider<LocationStockRepository> locationStockRepositoryProvider;

  private final Provider<LicenceRepository> licenceRepositoryProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  // Private, so create() is the only way to obtain a factory; it stores the Providers it is given
  // and does nothing else.
  private StartUpActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<WicloudApiServiceFactory> wicloudApiServiceFactoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<CashdeskRepository> cashdeskRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<BoothRepository> boothRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<VatRepository> vatRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider,
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<LicenceRepository> licenceRepositoryProvider, Provider<PrefUtils> prefUtilsProvider) {
    // Only references are kept here; no Provider's get() is called until get() on this factory
    // runs, so building the factory does not build any dependency.
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.wicloudApiServiceFactoryProvider = wicloudApiServiceFactoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.cashdeskRepositoryProvider = cashdeskRepositoryProvider;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
    this.principalRepositoryProvider = principalRepositoryProvider;
    this.boothRepositoryProvider = boothRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.vatRepositoryProvider = vatRepositoryProvider;
    this.transferRepositoryProvider = transferRepositoryProvider;
    this.locationStockRepositoryProvider = locationStockRepositoryProvider;
    this.licenceRepositoryProvider = licenceRepositoryProvider;
    this.prefUtilsProvider = prefUtilsProvider;
  }

  @Override
  public StartUpActivityViewModel get() {
    // The view model is constructed first, with only the Application, so its constructor runs
    // while all thirteen injected fields are still unset.
    StartUpActivityViewModel instance = newInstance(applicationProvider.get());
    // The static injector methods assign the fields directly, which requires these fields to be
    // visible within this package rather than private; the MembersInjector instance itself is
    // never created here.
    StartUpActivityViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    StartUpActivityViewModel_MembersInjector.injectWicloudApiServiceFactory(instance, wicloudApiServiceFactoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectCashdeskRepository(instance, cashdeskRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectBoothconfigRepository(instance, boothconfigRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectPrincipalRepository(instance, principalRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectBoothRepository(instance, boothRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectVatRepository(instance, vatRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectTransferRepository(instance, transferRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectLocationStockRepository(instance, locationStockRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectLicenceRepository(instance, licenceRepositoryProvider.get());
    StartUpActivityViewModel_MembersInjector.injectPrefUtils(instance, prefUtilsProvider.get());
    // Only returned after all thirteen fields are set, so callers of get() never see a half-filled
    // instance.
    return instance;
  }

  public static StartUpActivityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<WicloudApiServiceFactory> wicloudApiServiceFactoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<CashdeskRepository> cashdeskRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<BoothRepository> boothRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<VatRepository> vatRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider,
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<LicenceRepository> licenceRepositoryProvider, Provider<PrefUtils> prefUtilsProvider) {
    // Each parameter has a distinct Provider type, so passing two arguments in the wrong order
    // would fail to compile instead of wiring the wrong dependency.
    return new StartUpActivityViewModel_Factory(applicationProvider, dataManagerProvider, wicloudApiServiceFactoryProvider, preferencesRepositoryProvider, cashdeskRepositoryProvider, boothconfigRepositoryProvider, principalRepositoryProvider, boothRepositoryProvider, customerRepositoryProvider, vatRepositoryProvider, transferRepositoryProvider, locationStockRepositoryProvider, licenceRepositoryProvider, prefUtilsProvider);
  }

  // Kept separate from get() so the plain constructor call can be reused without any of the field
  // injection.
  public static StartUpActivityViewModel newInstance(Application application) {
    return new StartUpActivityViewModel(application);
  }
}
