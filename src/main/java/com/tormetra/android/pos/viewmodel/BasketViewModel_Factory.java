/*
 * Builds BasketViewModel instances for Dagger from twenty-eight providers. Each get() call
 * resolves the first twenty-three providers in parameter order and passes them to the view model's
 * constructor through newInstance. It then resolves the remaining five and writes them into fields
 * through BasketViewModel_MembersInjector's static setters. The factory holds only the providers
 * and asks every one of them again on each get(), so whether two view models share a dependency
 * depends on how each provider is scoped, not on this class. The constructor is private, so create
 * is the only way to obtain a factory.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.PaymentHelper;
import com.tormetra.android.pos.helper.PosWarningBus;
import com.tormetra.android.pos.helper.ProductorderHelper;
import com.tormetra.android.pos.helper.VoucherBasketHelper;
import com.tormetra.android.pos.repository.BasketRepository;
import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.LoyaltyCardRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.android.pos.repository.PreorderRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.ProductBaseunitRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.SelfpickerRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.voucher.VoucherValidator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.text.NumberFormat;

/**
 * Dagger Factory for BasketViewModel that mixes constructor injection with field injection.
 */
public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
  /**
   * Each field holds one provider, set once in the constructor and never reassigned; no dependency
   * object is cached here, only the means to get one.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<SelfpickerRepository> selfpickerRepositoryProvider;

  /**
   * Any NumberFormat bound in the graph is passed to the view model as its currency formatter;
   * this class does not pick a locale or currency.
   */
  private final Provider<NumberFormat> currencyFormatterProvider;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  /**
   * The field is named preferencesRepositoryProvider but its type is WicashPreferencesRepository,
   * and it feeds the constructor parameter preferencesRepository.
   */
  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<PaymentServiceProviderRepository> paymentServiceProviderRepositoryProvider;

  private final Provider<PrincipalRepository> principalRepositoryProvider;

  private final Provider<ProductorderRepository> productorderRepositoryProvider;

  private final Provider<CashbookRepository> cashbookRepositoryProvider;

  private final Provider<PreorderRepository> preorderRepositoryProvider;

  private final Provider<LocationStockRepository> locationStockRepositoryProvider;

  private final Provider<BoothRepository> boothRepositoryProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  private final Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<VoucherValidator> voucherValidatorProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PosWarningBus> posWarningBusProvider;

  /**
   * This provider and the four declared after it are not constructor arguments; get() uses them
   * for field injection after the view model exists.
   */
  private final Provider<PaymentHelper> paymentHelperProvider;

  private final Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider;

  private final Provider<ProductorderHelper> productorderHelperProvider;

  private final Provider<LicenceRepository> licenceRepositoryProvider;

  private final Provider<VoucherBasketHelper> voucherBasketHelperProvider;

  /**
   * Parameter order must match both create and the field list, since every provider is passed
   * positionally; swapping two providers of different types fails to compile, but the order is the
   * only link between them.
   */
  private BasketViewModel_Factory(Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SelfpickerRepository> selfpickerRepositoryProvider,
      Provider<NumberFormat> currencyFormatterProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<PaymentServiceProviderRepository> paymentServiceProviderRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<ProductorderRepository> productorderRepositoryProvider,
      Provider<CashbookRepository> cashbookRepositoryProvider,
      Provider<PreorderRepository> preorderRepositoryProvider,
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<BoothRepository> boothRepositoryProvider, Provider<SettingsDao> settingsDaoProvider,
      Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<VoucherValidator> voucherValidatorProvider, Provider<DataManager> dataManagerProvider,
      Provider<PosWarningBus> posWarningBusProvider, Provider<PaymentHelper> paymentHelperProvider,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider,
      Provider<ProductorderHelper> productorderHelperProvider,
      Provider<LicenceRepository> licenceRepositoryProvider,
      Provider<VoucherBasketHelper> voucherBasketHelperProvider) {
    // Providers are stored as given, with no null checks, so a null provider only fails later,
    // when get() calls it.
    this.applicationProvider = applicationProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.selfpickerRepositoryProvider = selfpickerRepositoryProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.paymentServiceProviderRepositoryProvider = paymentServiceProviderRepositoryProvider;
    this.principalRepositoryProvider = principalRepositoryProvider;
    this.productorderRepositoryProvider = productorderRepositoryProvider;
    this.cashbookRepositoryProvider = cashbookRepositoryProvider;
    this.preorderRepositoryProvider = preorderRepositoryProvider;
    this.locationStockRepositoryProvider = locationStockRepositoryProvider;
    this.boothRepositoryProvider = boothRepositoryProvider;
    this.settingsDaoProvider = settingsDaoProvider;
    this.loyaltyCardRepositoryProvider = loyaltyCardRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.voucherValidatorProvider = voucherValidatorProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.posWarningBusProvider = posWarningBusProvider;
    this.paymentHelperProvider = paymentHelperProvider;
    this.productBaseunitRepositoryProvider = productBaseunitRepositoryProvider;
    this.productorderHelperProvider = productorderHelperProvider;
    this.licenceRepositoryProvider = licenceRepositoryProvider;
    this.voucherBasketHelperProvider = voucherBasketHelperProvider;
  }

  @Override
  public BasketViewModel get() {
    // The constructor runs first, with values from the twenty-three providers in this exact order.
    // For example, applicationProvider is resolved before offerRepositoryProvider, which matters
    // only if providers have side effects on creation.
    BasketViewModel instance = newInstance(applicationProvider.get(), offerRepositoryProvider.get(), basketRepositoryProvider.get(), productviewRepositoryProvider.get(), packingunitRepositoryProvider.get(), paymentRepositoryProvider.get(), selfpickerRepositoryProvider.get(), currencyFormatterProvider.get(), boothconfigRepositoryProvider.get(), preferencesRepositoryProvider.get(), paymentServiceProviderRepositoryProvider.get(), principalRepositoryProvider.get(), productorderRepositoryProvider.get(), cashbookRepositoryProvider.get(), preorderRepositoryProvider.get(), locationStockRepositoryProvider.get(), boothRepositoryProvider.get(), settingsDaoProvider.get(), loyaltyCardRepositoryProvider.get(), couponRepositoryProvider.get(), voucherValidatorProvider.get(), dataManagerProvider.get(), posWarningBusProvider.get());
    // These five assignments happen after the constructor has returned, so code in the
    // BasketViewModel constructor cannot rely on values from these providers. They reuse the
    // injector's static setters rather than an injector instance, so no MembersInjector object is
    // created per call.
    BasketViewModel_MembersInjector.injectPaymentHelper(instance, paymentHelperProvider.get());
    BasketViewModel_MembersInjector.injectProductBaseunitRepository(instance, productBaseunitRepositoryProvider.get());
    BasketViewModel_MembersInjector.injectProductorderHelper(instance, productorderHelperProvider.get());
    BasketViewModel_MembersInjector.injectLicenceRepository(instance, licenceRepositoryProvider.get());
    BasketViewModel_MembersInjector.injectVoucherBasketHelper(instance, voucherBasketHelperProvider.get());
    // The returned view model is new on every call, since get() constructs it directly instead of
    // caching it.
    return instance;
  }

  /**
   * Static entry point for the dependency graph; it wraps the providers without resolving any of
   * them, so no dependency is created until get() is called.
   */
  public static BasketViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SelfpickerRepository> selfpickerRepositoryProvider,
      Provider<NumberFormat> currencyFormatterProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<PaymentServiceProviderRepository> paymentServiceProviderRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<ProductorderRepository> productorderRepositoryProvider,
      Provider<CashbookRepository> cashbookRepositoryProvider,
      Provider<PreorderRepository> preorderRepositoryProvider,
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<BoothRepository> boothRepositoryProvider, Provider<SettingsDao> settingsDaoProvider,
      Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<VoucherValidator> voucherValidatorProvider, Provider<DataManager> dataManagerProvider,
      Provider<PosWarningBus> posWarningBusProvider, Provider<PaymentHelper> paymentHelperProvider,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider,
      Provider<ProductorderHelper> productorderHelperProvider,
      Provider<LicenceRepository> licenceRepositoryProvider,
      Provider<VoucherBasketHelper> voucherBasketHelperProvider) {
    // Arguments are forwarded in the same positional order as the private constructor's
    // parameters.
    return new BasketViewModel_Factory(applicationProvider, offerRepositoryProvider, basketRepositoryProvider, productviewRepositoryProvider, packingunitRepositoryProvider, paymentRepositoryProvider, selfpickerRepositoryProvider, currencyFormatterProvider, boothconfigRepositoryProvider, preferencesRepositoryProvider, paymentServiceProviderRepositoryProvider, principalRepositoryProvider, productorderRepositoryProvider, cashbookRepositoryProvider, preorderRepositoryProvider, locationStockRepositoryProvider, boothRepositoryProvider, settingsDaoProvider, loyaltyCardRepositoryProvider, couponRepositoryProvider, voucherValidatorProvider, dataManagerProvider, posWarningBusProvider, paymentHelperProvider, productBaseunitRepositoryProvider, productorderHelperProvider, licenceRepositoryProvider, voucherBasketHelperProvider);
  }

  /**
   * Takes only the twenty-three constructor dependencies and performs no field injection, so a
   * caller using this directly gets a view model whose five field-injected members are not set by
   * this path.
   */
  public static BasketViewModel newInstance(Application application, OfferRepository offerRepository,
      BasketRepository basketRepository, ProductviewRepository productviewRepository,
      PackingunitRepository packingunitRepository, PaymentRepository paymentRepository,
      SelfpickerRepository selfpickerRepository, NumberFormat currencyFormatter,
      BoothconfigRepository boothconfigRepository,
      WicashPreferencesRepository preferencesRepository,
      PaymentServiceProviderRepository paymentServiceProviderRepository,
      PrincipalRepository principalRepository, ProductorderRepository productorderRepository,
      CashbookRepository cashbookRepository, PreorderRepository preorderRepository,
      LocationStockRepository locationStockRepository, BoothRepository boothRepository,
      SettingsDao settingsDao, LoyaltyCardRepository loyaltyCardRepository,
      CouponRepository couponRepository, VoucherValidator voucherValidator,
      DataManager dataManager, PosWarningBus posWarningBus) {
    // Direct constructor call, with arguments in the order the BasketViewModel constructor
    // declares them.
    return new BasketViewModel(application, offerRepository, basketRepository, productviewRepository, packingunitRepository, paymentRepository, selfpickerRepository, currencyFormatter, boothconfigRepository, preferencesRepository, paymentServiceProviderRepository, principalRepository, productorderRepository, cashbookRepository, preorderRepository, locationStockRepository, boothRepository, settingsDao, loyaltyCardRepository, couponRepository, voucherValidator, dataManager, posWarningBus);
  }
}
