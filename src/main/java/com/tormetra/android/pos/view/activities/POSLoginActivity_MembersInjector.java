/*
 * Fills 21 dependency fields of a POSLoginActivity through Dagger's MembersInjector contract.
 * create is the only entry point and captures one provider per field. injectMembers asks every
 * provider for a value once and passes each value to a public static setter that assigns the
 * matching activity field directly. The setters run in the order the fields are declared, and that
 * order matters only if obtaining one dependency has side effects on another. Because the injector
 * holds only final provider references, one instance can inject any number of activities without
 * carrying state between them.
 */
package com.tormetra.android.pos.view.activities;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.CashdesknumberstateRepository;
import com.tormetra.android.pos.repository.CustomerRepository;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.LocationRepository;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.SignatureRepository;
import com.tormetra.android.pos.repository.SigningKeysRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.repository.VatRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.service.ProcessService;
import com.tormetra.android.pos.util.PrefUtils;
import com.tormetra.android.pos.view.helper.WorktimeViewHelper;
import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class POSLoginActivity_MembersInjector implements MembersInjector<POSLoginActivity> {
  /**
   * Providers are held, not their values, so each injection asks for its values afresh. None of
   * these references is checked for null.
   */
  private final Provider<LocationStockRepository> locationStockRepositoryProvider;

  private final Provider<BoothRepository> boothRepositoryProvider;

  private final Provider<TransferRepository> transferRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CashdeskRepository> cashdeskRepositoryProvider;

  private final Provider<CashdesknumberstateRepository> cashdesknumberstateRepositoryProvider;

  private final Provider<ProductorderRepository> productorderRepositoryProvider;

  private final Provider<CashbookRepository> cashbookRepositoryProvider;

  private final Provider<SignatureRepository> signatureRepositoryProvider;

  private final Provider<SigningKeysRepository> signingKeysRepositoryProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<PrincipalRepository> principalRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<VatRepository> vatRepositoryProvider;

  private final Provider<WorktimeViewHelper> worktimeViewHelperProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  private final Provider<LicenceRepository> licenceRepositoryProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<WicloudApiServiceFactory> wicloudApiServiceFactoryProvider;

  private final Provider<PersonMobileRepository> personMobileRepositoryProvider;

  private final Provider<ProcessService> processServiceProvider;

  /**
   * Private constructor, reached only through create. It stores all 21 providers without calling
   * get, so a null provider surfaces as a NullPointerException on the first injectMembers call,
   * not here.
   */
  private POSLoginActivity_MembersInjector(
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<BoothRepository> boothRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CashdeskRepository> cashdeskRepositoryProvider,
      Provider<CashdesknumberstateRepository> cashdesknumberstateRepositoryProvider,
      Provider<ProductorderRepository> productorderRepositoryProvider,
      Provider<CashbookRepository> cashbookRepositoryProvider,
      Provider<SignatureRepository> signatureRepositoryProvider,
      Provider<SigningKeysRepository> signingKeysRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<VatRepository> vatRepositoryProvider,
      Provider<WorktimeViewHelper> worktimeViewHelperProvider,
      Provider<SettingsDao> settingsDaoProvider,
      Provider<LicenceRepository> licenceRepositoryProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<WicloudApiServiceFactory> wicloudApiServiceFactoryProvider,
      Provider<PersonMobileRepository> personMobileRepositoryProvider,
      Provider<ProcessService> processServiceProvider) {
    this.locationStockRepositoryProvider = locationStockRepositoryProvider;
    this.boothRepositoryProvider = boothRepositoryProvider;
    this.transferRepositoryProvider = transferRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.cashdeskRepositoryProvider = cashdeskRepositoryProvider;
    this.cashdesknumberstateRepositoryProvider = cashdesknumberstateRepositoryProvider;
    this.productorderRepositoryProvider = productorderRepositoryProvider;
    this.cashbookRepositoryProvider = cashbookRepositoryProvider;
    this.signatureRepositoryProvider = signatureRepositoryProvider;
    this.signingKeysRepositoryProvider = signingKeysRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.principalRepositoryProvider = principalRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.vatRepositoryProvider = vatRepositoryProvider;
    this.worktimeViewHelperProvider = worktimeViewHelperProvider;
    this.settingsDaoProvider = settingsDaoProvider;
    this.licenceRepositoryProvider = licenceRepositoryProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.wicloudApiServiceFactoryProvider = wicloudApiServiceFactoryProvider;
    this.personMobileRepositoryProvider = personMobileRepositoryProvider;
    this.processServiceProvider = processServiceProvider;
  }

  /**
   * Makes exactly 21 get() calls per activity, one per provider, so injecting three activities
   * makes 63. Whether repeated calls hand back the same object depends on how each provider is
   * bound. Each value is stored unchecked, so a null from a provider leaves its field null. If a
   * get() throws, the setters before it have already run and the activity is left partly filled.
   */
  @Override
  public void injectMembers(POSLoginActivity instance) {
    injectLocationStockRepository(instance, locationStockRepositoryProvider.get());
    injectBoothRepository(instance, boothRepositoryProvider.get());
    injectTransferRepository(instance, transferRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectCashdeskRepository(instance, cashdeskRepositoryProvider.get());
    injectCashdesknumberstateRepository(instance, cashdesknumberstateRepositoryProvider.get());
    injectProductorderRepository(instance, productorderRepositoryProvider.get());
    injectCashbookRepository(instance, cashbookRepositoryProvider.get());
    injectSignatureRepository(instance, signatureRepositoryProvider.get());
    injectSigningKeysRepository(instance, signingKeysRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectPrincipalRepository(instance, principalRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectVatRepository(instance, vatRepositoryProvider.get());
    injectWorktimeViewHelper(instance, worktimeViewHelperProvider.get());
    injectSettingsDao(instance, settingsDaoProvider.get());
    injectLicenceRepository(instance, licenceRepositoryProvider.get());
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectWicloudApiServiceFactory(instance, wicloudApiServiceFactoryProvider.get());
    injectPersonMobileRepository(instance, personMobileRepositoryProvider.get());
    injectProcessService(instance, processServiceProvider.get());
  }

  /**
   * Takes providers in the same order as the constructor. Since no two parameters share a type, a
   * misplaced argument fails to compile.
   */
  public static MembersInjector<POSLoginActivity> create(
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<BoothRepository> boothRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CashdeskRepository> cashdeskRepositoryProvider,
      Provider<CashdesknumberstateRepository> cashdesknumberstateRepositoryProvider,
      Provider<ProductorderRepository> productorderRepositoryProvider,
      Provider<CashbookRepository> cashbookRepositoryProvider,
      Provider<SignatureRepository> signatureRepositoryProvider,
      Provider<SigningKeysRepository> signingKeysRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<VatRepository> vatRepositoryProvider,
      Provider<WorktimeViewHelper> worktimeViewHelperProvider,
      Provider<SettingsDao> settingsDaoProvider,
      Provider<LicenceRepository> licenceRepositoryProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<WicloudApiServiceFactory> wicloudApiServiceFactoryProvider,
      Provider<PersonMobileRepository> personMobileRepositoryProvider,
      Provider<ProcessService> processServiceProvider) {
    return new POSLoginActivity_MembersInjector(locationStockRepositoryProvider, boothRepositoryProvider, transferRepositoryProvider, locationRepositoryProvider, cashdeskRepositoryProvider, cashdesknumberstateRepositoryProvider, productorderRepositoryProvider, cashbookRepositoryProvider, signatureRepositoryProvider, signingKeysRepositoryProvider, preferencesRepositoryProvider, principalRepositoryProvider, customerRepositoryProvider, vatRepositoryProvider, worktimeViewHelperProvider, settingsDaoProvider, licenceRepositoryProvider, prefUtilsProvider, wicloudApiServiceFactoryProvider, personMobileRepositoryProvider, processServiceProvider);
  }

  /**
   * First setter run by injectMembers. Like every setter here, it writes the field directly, so
   * that activity field must be visible from this package.
   */
  public static void injectLocationStockRepository(POSLoginActivity instance,
      LocationStockRepository locationStockRepository) {
    instance.locationStockRepository = locationStockRepository;
  }

  /**
   * Can be called on its own to set only the booth repository, for example with a value built
   * without any provider.
   */
  public static void injectBoothRepository(POSLoginActivity instance,
      BoothRepository boothRepository) {
    instance.boothRepository = boothRepository;
  }

  /**
   * Overwrites any earlier value; nothing here stops a caller from replacing the transfer
   * repository after injection.
   */
  public static void injectTransferRepository(POSLoginActivity instance,
      TransferRepository transferRepository) {
    instance.transferRepository = transferRepository;
  }

  /**
   * Fourth assignment in injectMembers; a null argument is stored as given, without a check.
   */
  public static void injectLocationRepository(POSLoginActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  /**
   * Writes the cashdesk repository field. The static form needs the target activity passed in,
   * since the injector keeps no reference to it.
   */
  public static void injectCashdeskRepository(POSLoginActivity instance,
      CashdeskRepository cashdeskRepository) {
    instance.cashdeskRepository = cashdeskRepository;
  }

  /**
   * Sets the cashdesknumberstate field. The argument type fixes which provider may feed it, so a
   * mismatched value fails to compile.
   */
  public static void injectCashdesknumberstateRepository(POSLoginActivity instance,
      CashdesknumberstateRepository cashdesknumberstateRepository) {
    instance.cashdesknumberstateRepository = cashdesknumberstateRepository;
  }

  /**
   * Seventh of the 21 setters called per injection; any previous value is discarded.
   */
  public static void injectProductorderRepository(POSLoginActivity instance,
      ProductorderRepository productorderRepository) {
    instance.productorderRepository = productorderRepository;
  }

  /**
   * Assigns the cashbook repository exactly as given; any subtype of CashbookRepository is
   * accepted.
   */
  public static void injectCashbookRepository(POSLoginActivity instance,
      CashbookRepository cashbookRepository) {
    instance.cashbookRepository = cashbookRepository;
  }

  /**
   * Runs before injectSigningKeysRepository in injectMembers, so if the signing keys provider
   * fails, this field is already set.
   */
  public static void injectSignatureRepository(POSLoginActivity instance,
      SignatureRepository signatureRepository) {
    instance.signatureRepository = signatureRepository;
  }

  /**
   * Tenth assignment. When called by injectMembers, its argument comes from one get() call on the
   * signing keys provider.
   */
  public static void injectSigningKeysRepository(POSLoginActivity instance,
      SigningKeysRepository signingKeysRepository) {
    instance.signingKeysRepository = signingKeysRepository;
  }

  /**
   * Receives a WicashPreferencesRepository and stores it in the preferencesRepository field, whose
   * name differs from the type's.
   */
  public static void injectPreferencesRepository(POSLoginActivity instance,
      WicashPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  /**
   * Assigns the principal repository; calling it twice keeps only the second value.
   */
  public static void injectPrincipalRepository(POSLoginActivity instance,
      PrincipalRepository principalRepository) {
    instance.principalRepository = principalRepository;
  }

  /**
   * Thirteenth setter in the injection order; stores the customer repository with no null check.
   */
  public static void injectCustomerRepository(POSLoginActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  /**
   * Fourteenth assignment; the Vat repository value lands in the field exactly as passed.
   */
  public static void injectVatRepository(POSLoginActivity instance,
      VatRepository vatRepository) {
    instance.vatRepository = vatRepository;
  }

  /**
   * Injects a view helper rather than a repository, but sets it the same way, by direct field
   * assignment.
   */
  public static void injectWorktimeViewHelper(POSLoginActivity instance,
      WorktimeViewHelper worktimeViewHelper) {
    instance.worktimeViewHelper = worktimeViewHelper;
  }

  /**
   * Has the same shape as the settingsDao setter for NavigationDrawerActivity, but targets the
   * POSLoginActivity field.
   */
  public static void injectSettingsDao(POSLoginActivity instance, SettingsDao settingsDao) {
    instance.settingsDao = settingsDao;
  }

  /**
   * Seventeenth setter called. It stores the licence repository, and any failure in its provider
   * happens before this method is entered.
   */
  public static void injectLicenceRepository(POSLoginActivity instance,
      LicenceRepository licenceRepository) {
    instance.licenceRepository = licenceRepository;
  }

  /**
   * Stores a PrefUtils instance supplied by the caller or by the prefUtils provider; a null value
   * is kept as is.
   */
  public static void injectPrefUtils(POSLoginActivity instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  /**
   * Stores the factory object itself, not anything it produces; no service is created by this
   * setter.
   */
  public static void injectWicloudApiServiceFactory(POSLoginActivity instance,
      WicloudApiServiceFactory wicloudApiServiceFactory) {
    instance.wicloudApiServiceFactory = wicloudApiServiceFactory;
  }

  /**
   * Twentieth assignment. It sets the personMobileRepository field, which NavigationDrawerActivity
   * also declares and fills through its own injector.
   */
  public static void injectPersonMobileRepository(POSLoginActivity instance,
      PersonMobileRepository personMobileRepository) {
    instance.personMobileRepository = personMobileRepository;
  }

  /**
   * Last setter run by injectMembers, so the process service is assigned only after the other 20
   * fields have been filled without error.
   */
  public static void injectProcessService(POSLoginActivity instance, ProcessService processService) {
    instance.processService = processService;
  }
}
