/*
 * Fills the thirteen dependency fields of an already constructed StartUpActivityViewModel. An
 * injector instance, built through create(), holds one Provider per field, and injectMembers pulls
 * a value from each Provider and assigns it. Each assignment is also available as a public static
 * method taking the target and the value, which StartUpActivityViewModel_Factory calls directly
 * after construction. The same thirteen assignments therefore happen in the same order whichever
 * path is used. No method checks for null, so a null from a Provider ends up as a null field.
 */
package com.tormetra.android.pos.viewmodel;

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

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartUpActivityViewModel_MembersInjector implements MembersInjector<StartUpActivityViewModel> {
  // Holds one Provider per injected field, declared in the same order in which injectMembers
  // assigns them.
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

  // Private, so instances only come from create(); it stores the thirteen Providers without
  // calling any of them.
  private StartUpActivityViewModel_MembersInjector(Provider<DataManager> dataManagerProvider,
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
    // Only references are stored; resolving dependencies waits until injectMembers is called.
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

  // Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
  // this class.
  public static MembersInjector<StartUpActivityViewModel> create(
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
    return new StartUpActivityViewModel_MembersInjector(dataManagerProvider, wicloudApiServiceFactoryProvider, preferencesRepositoryProvider, cashdeskRepositoryProvider, boothconfigRepositoryProvider, principalRepositoryProvider, boothRepositoryProvider, customerRepositoryProvider, vatRepositoryProvider, transferRepositoryProvider, locationStockRepositoryProvider, licenceRepositoryProvider, prefUtilsProvider);
  }

  // Every call pulls a new value from all thirteen Providers and overwrites the fields. Injecting
  // the same instance twice therefore replaces each field with whatever the Providers return the
  // second time.
  @Override
  public void injectMembers(StartUpActivityViewModel instance) {
    // The calls run top to bottom, so if one Provider throws, the fields before it are already set
    // and those after it keep their previous values.
    injectDataManager(instance, dataManagerProvider.get());
    injectWicloudApiServiceFactory(instance, wicloudApiServiceFactoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectCashdeskRepository(instance, cashdeskRepositoryProvider.get());
    injectBoothconfigRepository(instance, boothconfigRepositoryProvider.get());
    injectPrincipalRepository(instance, principalRepositoryProvider.get());
    injectBoothRepository(instance, boothRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectVatRepository(instance, vatRepositoryProvider.get());
    injectTransferRepository(instance, transferRepositoryProvider.get());
    injectLocationStockRepository(instance, locationStockRepositoryProvider.get());
    injectLicenceRepository(instance, licenceRepositoryProvider.get());
    // Last assignment; nothing runs after it, so the instance is complete once this returns.
    injectPrefUtils(instance, prefUtilsProvider.get());
  }

  // A plain field write with no null check; it needs the field to be non-private and in this
  // package, because it is assigned from outside the class.
  public static void injectDataManager(StartUpActivityViewModel instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  // Like every inject method here, it can be called with any value, including one not taken from
  // the stored Providers.
  public static void injectWicloudApiServiceFactory(StartUpActivityViewModel instance,
      WicloudApiServiceFactory wicloudApiServiceFactory) {
    instance.wicloudApiServiceFactory = wicloudApiServiceFactory;
  }

  // Writes the field named preferencesRepository, which holds a WicashPreferencesRepository.
  public static void injectPreferencesRepository(StartUpActivityViewModel instance,
      WicashPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  // Static, so it can be used without an injector instance, as StartUpActivityViewModel_Factory
  // does.
  public static void injectCashdeskRepository(StartUpActivityViewModel instance,
      CashdeskRepository cashdeskRepository) {
    instance.cashdeskRepository = cashdeskRepository;
  }

  // Overwrites any earlier value of the field without reading it.
  public static void injectBoothconfigRepository(StartUpActivityViewModel instance,
      BoothconfigRepository boothconfigRepository) {
    instance.boothconfigRepository = boothconfigRepository;
  }

  // Sixth of the thirteen assignments made by injectMembers.
  public static void injectPrincipalRepository(StartUpActivityViewModel instance,
      PrincipalRepository principalRepository) {
    instance.principalRepository = principalRepository;
  }

  // Same direct field write as the others; the view model's constructor has already returned by
  // the time this runs.
  public static void injectBoothRepository(StartUpActivityViewModel instance,
      BoothRepository boothRepository) {
    instance.boothRepository = boothRepository;
  }

  // Assigns the field directly; a null argument leaves the field null.
  public static void injectCustomerRepository(StartUpActivityViewModel instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  // Ninth assignment in injectMembers' order.
  public static void injectVatRepository(StartUpActivityViewModel instance,
      VatRepository vatRepository) {
    instance.vatRepository = vatRepository;
  }

  // Direct assignment with no check on the value.
  public static void injectTransferRepository(StartUpActivityViewModel instance,
      TransferRepository transferRepository) {
    instance.transferRepository = transferRepository;
  }

  // Eleventh assignment in injectMembers' order.
  public static void injectLocationStockRepository(StartUpActivityViewModel instance,
      LocationStockRepository locationStockRepository) {
    instance.locationStockRepository = locationStockRepository;
  }

  // Twelfth assignment; only prefUtils is set after it.
  public static void injectLicenceRepository(StartUpActivityViewModel instance,
      LicenceRepository licenceRepository) {
    instance.licenceRepository = licenceRepository;
  }

  // Final field in the sequence used by both injectMembers and the factory's get().
  public static void injectPrefUtils(StartUpActivityViewModel instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }
}
