/*
 * Fills the dependency fields of a ProductorderHistoryActivity with Dagger. It keeps one Provider
 * per dependency, and injectMembers asks each provider for an instance and passes it to a static
 * setter that writes one field of the activity. The first six values go through the
 * NavigationDrawerActivity_MembersInjector setters and the remaining sixteen through the setters
 * declared here, in a fixed order. Instances come only from create, because the constructor is
 * private. The static setters can also be called on their own to set or replace a single field.
 */
package com.tormetra.android.pos.view.activities;

import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.CancellationHelper;
import com.tormetra.android.pos.helper.ProductorderHelper;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.ChangePriceEventRepository;
import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.LoyaltyCardRepository;
import com.tormetra.android.pos.repository.NewsRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ProductordercancellationRepository;
import com.tormetra.android.pos.repository.ReceiptPrintRepository;
import com.tormetra.android.pos.repository.SelfpickerRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.session.WibaseMultiSessionController;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds nothing but the final providers, so one instance can be reused for many activities, and
 * each injectMembers call draws new values from the providers.
 */
public final class ProductorderHistoryActivity_MembersInjector implements MembersInjector<ProductorderHistoryActivity> {
  /**
   * Feeds the NavigationDrawerActivity_MembersInjector SettingsDao setter. The second provider of
   * this type, settingsDaoProvider2, feeds this class's own injectSettingsDao.
   */
  private final Provider<SettingsDao> settingsDaoProvider;

  /**
   * Feeds the NavigationDrawerActivity_MembersInjector PersonMobileRepository setter.
   * personMobileRepositoryProvider2 feeds the setter declared in this class.
   */
  private final Provider<PersonMobileRepository> personMobileRepositoryProvider;

  /**
   * This provider and the next three, like the two above, serve only the
   * NavigationDrawerActivity_MembersInjector setters in injectMembers.
   */
  private final Provider<WibaseMultiSessionController> sessionControllerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ChangePriceEventRepository> changePriceEventRepositoryProvider;

  /**
   * From here on, each provider feeds the setter of the matching name in this class.
   */
  private final Provider<ProductordercancellationRepository> productordercancellationRepositoryProvider;

  private final Provider<ProductorderRepository> productorderRepositoryProvider;

  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<CancellationHelper> cancellationHelperProvider;

  private final Provider<ProductorderHelper> productorderHelperProvider;

  /**
   * Has the same type as personMobileRepositoryProvider but is a separate provider. It supplies
   * activity.personMobileRepository through injectPersonMobileRepository below.
   */
  private final Provider<PersonMobileRepository> personMobileRepositoryProvider2;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  private final Provider<PaymentServiceProviderRepository> pspRepoProvider;

  /**
   * Has the same type as settingsDaoProvider but is a separate provider. It supplies
   * activity.settingsDao through this class's injectSettingsDao.
   */
  private final Provider<SettingsDao> settingsDaoProvider2;

  private final Provider<CashdeskRepository> cashdeskRepositoryProvider;

  private final Provider<ReceiptPrintRepository> receiptPrintRepositoryProvider;

  private final Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<LicenceRepository> licenceRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SelfpickerRepository> selfpickerRepositoryProvider;

  /**
   * Stores the providers unchanged and calls no get(), so no dependency is created until
   * injectMembers runs. The two PersonMobileRepository parameters share a type, and so do the two
   * SettingsDao parameters. Swapping either pair here or in create still compiles, but each
   * instance then reaches the other setter.
   */
  private ProductorderHistoryActivity_MembersInjector(Provider<SettingsDao> settingsDaoProvider, Provider<PersonMobileRepository> personMobileRepositoryProvider, Provider<WibaseMultiSessionController> sessionControllerProvider, Provider<NewsRepository> newsRepositoryProvider, Provider<WicashPreferencesRepository> preferencesRepositoryProvider, Provider<ChangePriceEventRepository> changePriceEventRepositoryProvider, Provider<ProductordercancellationRepository> productordercancellationRepositoryProvider, Provider<ProductorderRepository> productorderRepositoryProvider, Provider<PackingunitRepository> packingunitRepositoryProvider, Provider<CancellationHelper> cancellationHelperProvider, Provider<ProductorderHelper> productorderHelperProvider, Provider<PersonMobileRepository> personMobileRepositoryProvider2, Provider<BoothconfigRepository> boothconfigRepositoryProvider, Provider<PaymentServiceProviderRepository> pspRepoProvider, Provider<SettingsDao> settingsDaoProvider2, Provider<CashdeskRepository> cashdeskRepositoryProvider, Provider<ReceiptPrintRepository> receiptPrintRepositoryProvider, Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<LicenceRepository> licenceRepositoryProvider, Provider<DataManager> dataManagerProvider, Provider<SelfpickerRepository> selfpickerRepositoryProvider) {
    this.settingsDaoProvider = settingsDaoProvider;
    this.personMobileRepositoryProvider = personMobileRepositoryProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.changePriceEventRepositoryProvider = changePriceEventRepositoryProvider;
    this.productordercancellationRepositoryProvider = productordercancellationRepositoryProvider;
    this.productorderRepositoryProvider = productorderRepositoryProvider;
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.cancellationHelperProvider = cancellationHelperProvider;
    this.productorderHelperProvider = productorderHelperProvider;
    this.personMobileRepositoryProvider2 = personMobileRepositoryProvider2;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
    this.pspRepoProvider = pspRepoProvider;
    this.settingsDaoProvider2 = settingsDaoProvider2;
    this.cashdeskRepositoryProvider = cashdeskRepositoryProvider;
    this.receiptPrintRepositoryProvider = receiptPrintRepositoryProvider;
    this.loyaltyCardRepositoryProvider = loyaltyCardRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.licenceRepositoryProvider = licenceRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.selfpickerRepositoryProvider = selfpickerRepositoryProvider;
  }

  /**
   * Calls get() on every provider once per call and writes each result straight into the activity.
   * With an unscoped binding, each injected activity gets its own instance; a scoped binding hands
   * back the shared one. Nothing is checked here, so whatever a provider returns is stored as it
   * is.
   */
  public void injectMembers(ProductorderHistoryActivity activity) {
    // The six NavigationDrawerActivity_MembersInjector setters run before any of this class's own
    // setters.
    NavigationDrawerActivity_MembersInjector.injectSettingsDao(activity, (SettingsDao)this.settingsDaoProvider.get());
    NavigationDrawerActivity_MembersInjector.injectPersonMobileRepository(activity, (PersonMobileRepository)this.personMobileRepositoryProvider.get());
    NavigationDrawerActivity_MembersInjector.injectSessionController(activity, (WibaseMultiSessionController)this.sessionControllerProvider.get());
    NavigationDrawerActivity_MembersInjector.injectNewsRepository(activity, (NewsRepository)this.newsRepositoryProvider.get());
    NavigationDrawerActivity_MembersInjector.injectPreferencesRepository(activity, (WicashPreferencesRepository)this.preferencesRepositoryProvider.get());
    NavigationDrawerActivity_MembersInjector.injectChangePriceEventRepository(activity, (ChangePriceEventRepository)this.changePriceEventRepositoryProvider.get());
    // From here the values go through this class's static setters, which assign the activity's
    // fields directly.
    injectProductordercancellationRepository(activity, (ProductordercancellationRepository)this.productordercancellationRepositoryProvider.get());
    injectProductorderRepository(activity, (ProductorderRepository)this.productorderRepositoryProvider.get());
    injectPackingunitRepository(activity, (PackingunitRepository)this.packingunitRepositoryProvider.get());
    injectCancellationHelper(activity, (CancellationHelper)this.cancellationHelperProvider.get());
    injectProductorderHelper(activity, (ProductorderHelper)this.productorderHelperProvider.get());
    // Uses the second PersonMobileRepository provider, not the one given to the
    // NavigationDrawerActivity_MembersInjector setter above.
    injectPersonMobileRepository(activity, (PersonMobileRepository)this.personMobileRepositoryProvider2.get());
    injectBoothconfigRepository(activity, (BoothconfigRepository)this.boothconfigRepositoryProvider.get());
    injectPspRepo(activity, (PaymentServiceProviderRepository)this.pspRepoProvider.get());
    // Uses settingsDaoProvider2. If this setter and the NavigationDrawerActivity_MembersInjector
    // one reach the same field, this later write is the value that stays.
    injectSettingsDao(activity, (SettingsDao)this.settingsDaoProvider2.get());
    injectCashdeskRepository(activity, (CashdeskRepository)this.cashdeskRepositoryProvider.get());
    injectReceiptPrintRepository(activity, (ReceiptPrintRepository)this.receiptPrintRepositoryProvider.get());
    injectLoyaltyCardRepository(activity, (LoyaltyCardRepository)this.loyaltyCardRepositoryProvider.get());
    injectCouponRepository(activity, (CouponRepository)this.couponRepositoryProvider.get());
    injectLicenceRepository(activity, (LicenceRepository)this.licenceRepositoryProvider.get());
    injectDataManager(activity, (DataManager)this.dataManagerProvider.get());
    injectSelfpickerRepository(activity, (SelfpickerRepository)this.selfpickerRepositoryProvider.get());
  }

  /**
   * The only way to build the injector from outside. It passes its arguments to the private
   * constructor position for position, so the argument order here and in the constructor must stay
   * the same.
   */
  public static MembersInjector<ProductorderHistoryActivity> create(Provider<SettingsDao> settingsDaoProvider, Provider<PersonMobileRepository> personMobileRepositoryProvider, Provider<WibaseMultiSessionController> sessionControllerProvider, Provider<NewsRepository> newsRepositoryProvider, Provider<WicashPreferencesRepository> preferencesRepositoryProvider, Provider<ChangePriceEventRepository> changePriceEventRepositoryProvider, Provider<ProductordercancellationRepository> productordercancellationRepositoryProvider, Provider<ProductorderRepository> productorderRepositoryProvider, Provider<PackingunitRepository> packingunitRepositoryProvider, Provider<CancellationHelper> cancellationHelperProvider, Provider<ProductorderHelper> productorderHelperProvider, Provider<PersonMobileRepository> personMobileRepositoryProvider2, Provider<BoothconfigRepository> boothconfigRepositoryProvider, Provider<PaymentServiceProviderRepository> pspRepoProvider, Provider<SettingsDao> settingsDaoProvider2, Provider<CashdeskRepository> cashdeskRepositoryProvider, Provider<ReceiptPrintRepository> receiptPrintRepositoryProvider, Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<LicenceRepository> licenceRepositoryProvider, Provider<DataManager> dataManagerProvider, Provider<SelfpickerRepository> selfpickerRepositoryProvider) {
    return new ProductorderHistoryActivity_MembersInjector(settingsDaoProvider, personMobileRepositoryProvider, sessionControllerProvider, newsRepositoryProvider, preferencesRepositoryProvider, changePriceEventRepositoryProvider, productordercancellationRepositoryProvider, productorderRepositoryProvider, packingunitRepositoryProvider, cancellationHelperProvider, productorderHelperProvider, personMobileRepositoryProvider2, boothconfigRepositoryProvider, pspRepoProvider, settingsDaoProvider2, cashdeskRepositoryProvider, receiptPrintRepositoryProvider, loyaltyCardRepositoryProvider, couponRepositoryProvider, licenceRepositoryProvider, dataManagerProvider, selfpickerRepositoryProvider);
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. The value is
   * stored as given, null included, and replaces any earlier value; every setter below works the
   * same way.
   */
  public static void injectProductordercancellationRepository(ProductorderHistoryActivity activity, ProductordercancellationRepository productordercancellationRepository) {
    activity.productordercancellationRepository = productordercancellationRepository;
  }

  /**
   * injectMembers calls this right after the cancellation repository is set, using
   * productorderRepositoryProvider.
   */
  public static void injectProductorderRepository(ProductorderHistoryActivity activity, ProductorderRepository productorderRepository) {
    activity.productorderRepository = productorderRepository;
  }

  public static void injectPackingunitRepository(ProductorderHistoryActivity activity, PackingunitRepository packingunitRepository) {
    activity.packingunitRepository = packingunitRepository;
  }

  public static void injectCancellationHelper(ProductorderHistoryActivity activity, CancellationHelper cancellationHelper) {
    activity.cancellationHelper = cancellationHelper;
  }

  public static void injectProductorderHelper(ProductorderHistoryActivity activity, ProductorderHelper productorderHelper) {
    activity.productorderHelper = productorderHelper;
  }

  /**
   * Sets the personMobileRepository field through this class. injectMembers feeds it from
   * personMobileRepositoryProvider2, not from the provider used for the
   * NavigationDrawerActivity_MembersInjector setter.
   */
  public static void injectPersonMobileRepository(ProductorderHistoryActivity activity, PersonMobileRepository personMobileRepository) {
    activity.personMobileRepository = personMobileRepository;
  }

  public static void injectBoothconfigRepository(ProductorderHistoryActivity activity, BoothconfigRepository boothconfigRepository) {
    activity.boothconfigRepository = boothconfigRepository;
  }

  /**
   * The field is named pspRepo and holds the PaymentServiceProviderRepository; injectMembers feeds
   * it from pspRepoProvider.
   */
  public static void injectPspRepo(ProductorderHistoryActivity activity, PaymentServiceProviderRepository pspRepo) {
    activity.pspRepo = pspRepo;
  }

  /**
   * Writes activity.settingsDao; injectMembers feeds it from settingsDaoProvider2.
   */
  public static void injectSettingsDao(ProductorderHistoryActivity activity, SettingsDao settingsDao) {
    activity.settingsDao = settingsDao;
  }

  public static void injectCashdeskRepository(ProductorderHistoryActivity activity, CashdeskRepository cashdeskRepository) {
    activity.cashdeskRepository = cashdeskRepository;
  }

  public static void injectReceiptPrintRepository(ProductorderHistoryActivity activity, ReceiptPrintRepository receiptPrintRepository) {
    activity.receiptPrintRepository = receiptPrintRepository;
  }

  public static void injectLoyaltyCardRepository(ProductorderHistoryActivity activity, LoyaltyCardRepository loyaltyCardRepository) {
    activity.loyaltyCardRepository = loyaltyCardRepository;
  }

  public static void injectCouponRepository(ProductorderHistoryActivity activity, CouponRepository couponRepository) {
    activity.couponRepository = couponRepository;
  }

  public static void injectLicenceRepository(ProductorderHistoryActivity activity, LicenceRepository licenceRepository) {
    activity.licenceRepository = licenceRepository;
  }

  /**
   * Called only with dataManagerProvider's value in injectMembers, near the end of the sequence.
   */
  public static void injectDataManager(ProductorderHistoryActivity activity, DataManager dataManager) {
    activity.dataManager = dataManager;
  }

  /**
   * The last setter injectMembers calls, so this is the final field filled on each injection.
   */
  public static void injectSelfpickerRepository(ProductorderHistoryActivity activity, SelfpickerRepository selfpickerRepository) {
    activity.selfpickerRepository = selfpickerRepository;
  }
}
