/*
 * Builds a CashpointActivityViewModel for Dagger in two stages: the application and preferences
 * repository go through the constructor, and the remaining fifteen dependencies are then assigned
 * to its fields. The static setters of CashpointActivityViewModel_MembersInjector do that
 * assignment. Each call to get() asks every one of the seventeen providers for a value, so whether
 * those values are shared or new depends on how each provider is bound. create() wires the
 * providers in, and newInstance() does only the constructor stage.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.dao.TSETransactionDataDao;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdeskCountingProtocolRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.CashdesknumberstateRepository;
import com.tormetra.android.pos.repository.CashtransitRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.SelfpickerRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.repository.WorkflowRepository;
import com.tormetra.android.session.WibaseMultiSessionController;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A Dagger Factory whose get() returns a fully populated view model. It holds one provider per
 * dependency rather than the values themselves, so values are resolved only when get() runs.
 */
public final class CashpointActivityViewModel_Factory implements Factory<CashpointActivityViewModel> {
  /**
   * The first two providers feed the constructor. The other fifteen feed field injection, and none
   * of them is read before the instance exists.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<CashbookRepository> cashbookRepositoryProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  private final Provider<CashdeskRepository> cashdeskRepositoryProvider;

  private final Provider<PrincipalRepository> principalRepositoryProvider;

  private final Provider<WibaseMultiSessionController> sessionControllerProvider;

  private final Provider<CashtransitRepository> cashtransitRepositoryProvider;

  private final Provider<TSETransactionDataDao> tseTransactionDataDaoProvider;

  private final Provider<ProductorderRepository> productorderRepositoryProvider;

  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<SelfpickerRepository> selfpickerRepositoryProvider;

  private final Provider<PriceRepository> priceRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<CashdesknumberstateRepository> cashdesknumberstateRepositoryProvider;

  private final Provider<CashdeskCountingProtocolRepository> cashdeskCountingProtocolRepositoryProvider;

  private final Provider<WorkflowRepository> workflowRepositoryProvider;

  /**
   * Private, so instances come only from create(). Nothing is resolved here; the constructor only
   * stores the seventeen providers for later use by get().
   */
  private CashpointActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<CashbookRepository> cashbookRepositoryProvider, Provider<SettingsDao> settingsDaoProvider,
      Provider<CashdeskRepository> cashdeskRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<WibaseMultiSessionController> sessionControllerProvider,
      Provider<CashtransitRepository> cashtransitRepositoryProvider,
      Provider<TSETransactionDataDao> tseTransactionDataDaoProvider,
      Provider<ProductorderRepository> productorderRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<SelfpickerRepository> selfpickerRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<CashdesknumberstateRepository> cashdesknumberstateRepositoryProvider,
      Provider<CashdeskCountingProtocolRepository> cashdeskCountingProtocolRepositoryProvider,
      Provider<WorkflowRepository> workflowRepositoryProvider) {
    // Each assignment keeps its provider unchanged. No null check is done here, so a null provider
    // would fail only later, inside get().
    this.applicationProvider = applicationProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.cashbookRepositoryProvider = cashbookRepositoryProvider;
    this.settingsDaoProvider = settingsDaoProvider;
    this.cashdeskRepositoryProvider = cashdeskRepositoryProvider;
    this.principalRepositoryProvider = principalRepositoryProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.cashtransitRepositoryProvider = cashtransitRepositoryProvider;
    this.tseTransactionDataDaoProvider = tseTransactionDataDaoProvider;
    this.productorderRepositoryProvider = productorderRepositoryProvider;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.selfpickerRepositoryProvider = selfpickerRepositoryProvider;
    this.priceRepositoryProvider = priceRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.cashdesknumberstateRepositoryProvider = cashdesknumberstateRepositoryProvider;
    this.cashdeskCountingProtocolRepositoryProvider = cashdeskCountingProtocolRepositoryProvider;
    this.workflowRepositoryProvider = workflowRepositoryProvider;
  }

  /**
   * Each call builds a separate view model and asks every provider again. A provider without
   * scoping may therefore hand a different object to each view model.
   */
  @Override
  public CashpointActivityViewModel get() {
    // The constructor runs first with only the application and preferences repository. Code in the
    // constructor must not use any of the fifteen injected fields, because they are still unset at
    // that point.
    CashpointActivityViewModel instance = newInstance(applicationProvider.get(), preferencesRepositoryProvider.get());
    // Field injection reuses the injector's static setters, so no MembersInjector object is
    // needed. The setters run in a fixed order, and if a provider throws partway through, the
    // earlier fields stay set while the later ones stay unset.
    CashpointActivityViewModel_MembersInjector.injectCashbookRepository(instance, cashbookRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectSettingsDao(instance, settingsDaoProvider.get());
    CashpointActivityViewModel_MembersInjector.injectCashdeskRepository(instance, cashdeskRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectPrincipalRepository(instance, principalRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    CashpointActivityViewModel_MembersInjector.injectCashtransitRepository(instance, cashtransitRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectTseTransactionDataDao(instance, tseTransactionDataDaoProvider.get());
    CashpointActivityViewModel_MembersInjector.injectProductorderRepository(instance, productorderRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectProductviewRepository(instance, productviewRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectSelfpickerRepository(instance, selfpickerRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectPriceRepository(instance, priceRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectOfferRepository(instance, offerRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectCashdesknumberstateRepository(instance, cashdesknumberstateRepositoryProvider.get());
    CashpointActivityViewModel_MembersInjector.injectCashdeskCountingProtocolRepository(instance, cashdeskCountingProtocolRepositoryProvider.get());
    // The workflow repository is the last of fifteen fields. A dependency added to the view model
    // needs a provider here, in the constructor, in create() and in the injector, or it will stay
    // unset.
    CashpointActivityViewModel_MembersInjector.injectWorkflowRepository(instance, workflowRepositoryProvider.get());
    // The instance is returned only after all fifteen fields have been assigned.
    return instance;
  }

  /**
   * The public entry point for building this factory. It takes the same seventeen providers in the
   * same order as the private constructor.
   */
  public static CashpointActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<CashbookRepository> cashbookRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider, Provider<CashdeskRepository> cashdeskRepositoryProvider,
      Provider<PrincipalRepository> principalRepositoryProvider,
      Provider<WibaseMultiSessionController> sessionControllerProvider,
      Provider<CashtransitRepository> cashtransitRepositoryProvider,
      Provider<TSETransactionDataDao> tseTransactionDataDaoProvider,
      Provider<ProductorderRepository> productorderRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<SelfpickerRepository> selfpickerRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<CashdesknumberstateRepository> cashdesknumberstateRepositoryProvider,
      Provider<CashdeskCountingProtocolRepository> cashdeskCountingProtocolRepositoryProvider,
      Provider<WorkflowRepository> workflowRepositoryProvider) {
    // The providers are passed on by position. Each has a distinct type, so two swapped arguments
    // would fail to compile rather than miswire.
    return new CashpointActivityViewModel_Factory(applicationProvider, preferencesRepositoryProvider, cashbookRepositoryProvider, settingsDaoProvider, cashdeskRepositoryProvider, principalRepositoryProvider, sessionControllerProvider, cashtransitRepositoryProvider, tseTransactionDataDaoProvider, productorderRepositoryProvider, productviewRepositoryProvider, selfpickerRepositoryProvider, priceRepositoryProvider, offerRepositoryProvider, cashdesknumberstateRepositoryProvider, cashdeskCountingProtocolRepositoryProvider, workflowRepositoryProvider);
  }

  /**
   * Performs only constructor injection. A caller that uses this directly gets a view model whose
   * fifteen injected fields are still unset, unless it then calls the injector's setters or
   * injectMembers.
   */
  public static CashpointActivityViewModel newInstance(Application application,
      WicashPreferencesRepository preferencesRepository) {
    return new CashpointActivityViewModel(application, preferencesRepository);
  }
}
