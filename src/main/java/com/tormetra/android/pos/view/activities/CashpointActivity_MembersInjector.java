/*
 * Dagger MembersInjector that fills the injectable members of a CashpointActivity from 27
 * providers. create builds an instance that only holds the providers, and injectMembers then calls
 * get() on each of them in a fixed order and hands every value to a static setter. The first six
 * values go to NavigationDrawerActivity_MembersInjector's setters and the other 21 to this class's
 * own static inject methods, which assign CashpointActivity fields directly. SettingsDao,
 * PersonMobileRepository and WicashPreferencesRepository each have two providers, one feeding each
 * of the two injectors.
 */
package com.tormetra.android.pos.view.activities;

import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.ZbonHelper;
import com.tormetra.android.pos.payment.PaymentServiceProviderFactory;
import com.tormetra.android.pos.print.OnlinereceiptRepository;
import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.ChangePriceEventRepository;
import com.tormetra.android.pos.repository.CustomerRepository;
import com.tormetra.android.pos.repository.GoodsissueRepository;
import com.tormetra.android.pos.repository.LocationRepository;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.NewsRepository;
import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.VatRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.repository.ZbonPrintRepository;
import com.tormetra.android.session.WibaseMultiSessionController;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class CashpointActivity_MembersInjector implements MembersInjector<CashpointActivity> {
  // Feeds NavigationDrawerActivity_MembersInjector.injectSettingsDao, while settingsDaoProvider2
  // feeds this class's own injectSettingsDao, so the two targets are filled by separate get()
  // calls.
  private final Provider<SettingsDao> settingsDaoProvider;

  // Goes to the navigation-drawer setter; personMobileRepositoryProvider2 supplies
  // CashpointActivity.personMobileRepository instead.
  private final Provider<PersonMobileRepository> personMobileRepositoryProvider;

  // Used only in the NavigationDrawerActivity_MembersInjector step, like the news and
  // change-price-event providers below.
  private final Provider<WibaseMultiSessionController> sessionControllerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  // First of two WicashPreferencesRepository providers; this one goes to the navigation-drawer
  // setter and preferencesRepositoryProvider2 to this class's setter.
  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ChangePriceEventRepository> changePriceEventRepositoryProvider;

  // The providers from here on are consumed by this class's own setters, in the same order in
  // which injectMembers uses them.
  private final Provider<CashbookRepository> cashbookRepositoryProvider;

  // Second PersonMobileRepository provider, fetched by its own get() call. Whether it returns the
  // same object as the first depends on how the providers are bound, not on this class.
  private final Provider<PersonMobileRepository> personMobileRepositoryProvider2;

  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<CashdeskRepository> cashdeskRepositoryProvider;

  // Second WicashPreferencesRepository provider; its value is written to
  // CashpointActivity.preferencesRepository.
  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider2;

  private final Provider<PaymentServiceProviderFactory> paymentServiceProviderFactoryProvider;

  private final Provider<PaymentServiceProviderRepository> paymentServiceProviderRepositoryProvider;

  private final Provider<PrincipalRepository> principalRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<GoodsissueRepository> goodsissueRepositoryProvider;

  private final Provider<LocationStockRepository> locationStockRepositoryProvider;

  private final Provider<ProductorderRepository> productorderRepositoryProvider;

  private final Provider<OnlinereceiptRepository> onlinereceiptRepositoryProvider;

  // Second SettingsDao provider; its value is written to CashpointActivity.settingsDao, separately
  // from the first provider's value.
  private final Provider<SettingsDao> settingsDaoProvider2;

  private final Provider<BoothRepository> boothRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<VatRepository> vatRepositoryProvider;

  private final Provider<ZbonPrintRepository> zbonPrintRepositoryProvider;

  private final Provider<ZbonHelper> zbonHelperProvider;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  // Last provider; its value is the final one assigned during injectMembers.
  private final Provider<DataManager> dataManagerProvider;

  // Private, so instances come only from create. The parameters are positional, and three types
  // appear twice, so swapping two same-typed arguments would still compile but would route the
  // values to the wrong injector. No null check is made, and a null provider fails with a
  // NullPointerException only when injectMembers calls get() on it.
  private CashpointActivity_MembersInjector(Provider<SettingsDao> settingsDaoProvider,
      Provider<PersonMobileRepository> personMobileRepositoryProvider,
      Provider<WibaseMultiSessionController> sessionControllerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<ChangePriceEventRepository> changePriceEventRepositoryProvider,
      Provider<CashbookRepository> cashbookRepositoryProvider,
      Provider<PersonMobileRepository> personMobileRepositoryProvider2,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<CashdeskRepository> cashdeskRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider2,
      Provider<PaymentServiceProviderFactory> paymentServiceProviderFactoryProvider,
      Provider<PaymentServiceProviderRepository> paymentServiceProviderRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<GoodsissueRepository> goodsissueRepositoryProvider,
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<ProductorderRepository> productorderRepositoryProvider,
      Provider<OnlinereceiptRepository> onlinereceiptRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider2, Provider<BoothRepository> boothRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<VatRepository> vatRepositoryProvider,
      Provider<ZbonPrintRepository> zbonPrintRepositoryProvider,
      Provider<ZbonHelper> zbonHelperProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    // Only the providers are kept, not their values, so nothing is resolved until injectMembers
    // runs.
    this.settingsDaoProvider = settingsDaoProvider;
    this.personMobileRepositoryProvider = personMobileRepositoryProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.changePriceEventRepositoryProvider = changePriceEventRepositoryProvider;
    this.cashbookRepositoryProvider = cashbookRepositoryProvider;
    this.personMobileRepositoryProvider2 = personMobileRepositoryProvider2;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.cashdeskRepositoryProvider = cashdeskRepositoryProvider;
    this.preferencesRepositoryProvider2 = preferencesRepositoryProvider2;
    this.paymentServiceProviderFactoryProvider = paymentServiceProviderFactoryProvider;
    this.paymentServiceProviderRepositoryProvider = paymentServiceProviderRepositoryProvider;
    this.principalRepositoryProvider = principalRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.goodsissueRepositoryProvider = goodsissueRepositoryProvider;
    this.locationStockRepositoryProvider = locationStockRepositoryProvider;
    this.productorderRepositoryProvider = productorderRepositoryProvider;
    this.onlinereceiptRepositoryProvider = onlinereceiptRepositoryProvider;
    this.settingsDaoProvider2 = settingsDaoProvider2;
    this.boothRepositoryProvider = boothRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.vatRepositoryProvider = vatRepositoryProvider;
    this.zbonPrintRepositoryProvider = zbonPrintRepositoryProvider;
    this.zbonHelperProvider = zbonHelperProvider;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  // Static factory for callers; the argument order must match the constructor's, including the
  // order of the duplicated SettingsDao, PersonMobileRepository and WicashPreferencesRepository
  // providers.
  public static MembersInjector<CashpointActivity> create(
      Provider<SettingsDao> settingsDaoProvider,
      Provider<PersonMobileRepository> personMobileRepositoryProvider,
      Provider<WibaseMultiSessionController> sessionControllerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<ChangePriceEventRepository> changePriceEventRepositoryProvider,
      Provider<CashbookRepository> cashbookRepositoryProvider,
      Provider<PersonMobileRepository> personMobileRepositoryProvider2,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<CashdeskRepository> cashdeskRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider2,
      Provider<PaymentServiceProviderFactory> paymentServiceProviderFactoryProvider,
      Provider<PaymentServiceProviderRepository> paymentServiceProviderRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<GoodsissueRepository> goodsissueRepositoryProvider,
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<ProductorderRepository> productorderRepositoryProvider,
      Provider<OnlinereceiptRepository> onlinereceiptRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider2, Provider<BoothRepository> boothRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<VatRepository> vatRepositoryProvider,
      Provider<ZbonPrintRepository> zbonPrintRepositoryProvider,
      Provider<ZbonHelper> zbonHelperProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    // Forwards all 27 providers unchanged and in the same order.
    return new CashpointActivity_MembersInjector(settingsDaoProvider, personMobileRepositoryProvider, sessionControllerProvider, newsRepositoryProvider, preferencesRepositoryProvider, changePriceEventRepositoryProvider, cashbookRepositoryProvider, personMobileRepositoryProvider2, productviewRepositoryProvider, cashdeskRepositoryProvider, preferencesRepositoryProvider2, paymentServiceProviderFactoryProvider, paymentServiceProviderRepositoryProvider, principalRepositoryProvider, locationRepositoryProvider, goodsissueRepositoryProvider, locationStockRepositoryProvider, productorderRepositoryProvider, onlinereceiptRepositoryProvider, settingsDaoProvider2, boothRepositoryProvider, customerRepositoryProvider, vatRepositoryProvider, zbonPrintRepositoryProvider, zbonHelperProvider, boothconfigRepositoryProvider, dataManagerProvider);
  }

  // Each call fetches every value anew through get() and passes it to the setters again, so
  // injecting the same activity twice re-assigns every member. Whether it gets fresh objects
  // depends on the providers' bindings.
  @Override
  public void injectMembers(CashpointActivity instance) {
    // The first six values are handed to NavigationDrawerActivity_MembersInjector's static setters
    // rather than being assigned here.
    NavigationDrawerActivity_MembersInjector.injectSettingsDao(instance, settingsDaoProvider.get());
    NavigationDrawerActivity_MembersInjector.injectPersonMobileRepository(instance, personMobileRepositoryProvider.get());
    NavigationDrawerActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    NavigationDrawerActivity_MembersInjector.injectNewsRepository(instance, newsRepositoryProvider.get());
    NavigationDrawerActivity_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    NavigationDrawerActivity_MembersInjector.injectChangePriceEventRepository(instance, changePriceEventRepositoryProvider.get());
    // From here on, values go to this class's own static setters, which write CashpointActivity
    // fields directly.
    injectCashbookRepository(instance, cashbookRepositoryProvider.get());
    // A separate get() on the second provider, distinct from the value given to the
    // navigation-drawer setter above.
    injectPersonMobileRepository(instance, personMobileRepositoryProvider2.get());
    injectProductviewRepository(instance, productviewRepositoryProvider.get());
    injectCashdeskRepository(instance, cashdeskRepositoryProvider.get());
    // Second preferences value, written to this activity's own preferencesRepository field.
    injectPreferencesRepository(instance, preferencesRepositoryProvider2.get());
    injectPaymentServiceProviderFactory(instance, paymentServiceProviderFactoryProvider.get());
    injectPaymentServiceProviderRepository(instance, paymentServiceProviderRepositoryProvider.get());
    injectPrincipalRepository(instance, principalRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectGoodsissueRepository(instance, goodsissueRepositoryProvider.get());
    injectLocationStockRepository(instance, locationStockRepositoryProvider.get());
    injectProductorderRepository(instance, productorderRepositoryProvider.get());
    injectOnlinereceiptRepository(instance, onlinereceiptRepositoryProvider.get());
    // Second SettingsDao value, written to CashpointActivity.settingsDao.
    injectSettingsDao(instance, settingsDaoProvider2.get());
    injectBoothRepository(instance, boothRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectVatRepository(instance, vatRepositoryProvider.get());
    injectZbonPrintRepository(instance, zbonPrintRepositoryProvider.get());
    injectZbonHelper(instance, zbonHelperProvider.get());
    injectBoothconfigRepository(instance, boothconfigRepositoryProvider.get());
    // The final step, so dataManager is the last member set in each injection pass.
    injectDataManager(instance, dataManagerProvider.get());
  }

  // Public and static like the NavigationDrawerActivity_MembersInjector setters used above, so it
  // can be called without an injector instance. The field is assigned directly, which needs it to
  // be visible from this package, and the value, null included, is stored without checks.
  public static void injectCashbookRepository(CashpointActivity instance,
      CashbookRepository cashbookRepository) {
    instance.cashbookRepository = cashbookRepository;
  }

  // Writes CashpointActivity's own personMobileRepository field; the value from the first
  // person-mobile provider goes through NavigationDrawerActivity_MembersInjector instead.
  public static void injectPersonMobileRepository(CashpointActivity instance,
      PersonMobileRepository personMobileRepository) {
    instance.personMobileRepository = personMobileRepository;
  }

  public static void injectProductviewRepository(CashpointActivity instance,
      ProductviewRepository productviewRepository) {
    instance.productviewRepository = productviewRepository;
  }

  public static void injectCashdeskRepository(CashpointActivity instance,
      CashdeskRepository cashdeskRepository) {
    instance.cashdeskRepository = cashdeskRepository;
  }

  // Sets this activity's preferencesRepository from the second preferences provider; the first
  // provider's value is passed to the navigation-drawer injector.
  public static void injectPreferencesRepository(CashpointActivity instance,
      WicashPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  // Same pattern as the other setters: a direct assignment, where a later call replaces the
  // earlier value.
  public static void injectPaymentServiceProviderFactory(CashpointActivity instance,
      PaymentServiceProviderFactory paymentServiceProviderFactory) {
    instance.paymentServiceProviderFactory = paymentServiceProviderFactory;
  }

  // Assigns the payment service provider repository. Together with the factory above, it is the
  // only payment-related member this injector fills.
  public static void injectPaymentServiceProviderRepository(CashpointActivity instance,
      PaymentServiceProviderRepository paymentServiceProviderRepository) {
    instance.paymentServiceProviderRepository = paymentServiceProviderRepository;
  }

  public static void injectPrincipalRepository(CashpointActivity instance,
      PrincipalRepository principalRepository) {
    instance.principalRepository = principalRepository;
  }

  public static void injectLocationRepository(CashpointActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectGoodsissueRepository(CashpointActivity instance,
      GoodsissueRepository goodsissueRepository) {
    instance.goodsissueRepository = goodsissueRepository;
  }

  public static void injectLocationStockRepository(CashpointActivity instance,
      LocationStockRepository locationStockRepository) {
    instance.locationStockRepository = locationStockRepository;
  }

  public static void injectProductorderRepository(CashpointActivity instance,
      ProductorderRepository productorderRepository) {
    instance.productorderRepository = productorderRepository;
  }

  public static void injectOnlinereceiptRepository(CashpointActivity instance,
      OnlinereceiptRepository onlinereceiptRepository) {
    instance.onlinereceiptRepository = onlinereceiptRepository;
  }

  // Sets CashpointActivity.settingsDao from settingsDaoProvider2; the value from
  // settingsDaoProvider goes to NavigationDrawerActivity_MembersInjector.injectSettingsDao.
  public static void injectSettingsDao(CashpointActivity instance, SettingsDao settingsDao) {
    instance.settingsDao = settingsDao;
  }

  public static void injectBoothRepository(CashpointActivity instance,
      BoothRepository boothRepository) {
    instance.boothRepository = boothRepository;
  }

  public static void injectCustomerRepository(CashpointActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectVatRepository(CashpointActivity instance, VatRepository vatRepository) {
    instance.vatRepository = vatRepository;
  }

  // Receives the value from zbonPrintRepositoryProvider; it is filled just before the zbonHelper
  // field.
  public static void injectZbonPrintRepository(CashpointActivity instance,
      ZbonPrintRepository zbonPrintRepository) {
    instance.zbonPrintRepository = zbonPrintRepository;
  }

  // Stores the ZbonHelper as given, with no null check.
  public static void injectZbonHelper(CashpointActivity instance, ZbonHelper zbonHelper) {
    instance.zbonHelper = zbonHelper;
  }

  public static void injectBoothconfigRepository(CashpointActivity instance,
      BoothconfigRepository boothconfigRepository) {
    instance.boothconfigRepository = boothconfigRepository;
  }

  // Called last by injectMembers, after every other member has been set.
  public static void injectDataManager(CashpointActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
