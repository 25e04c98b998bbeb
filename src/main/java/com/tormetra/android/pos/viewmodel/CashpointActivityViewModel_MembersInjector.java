/*
 * Assigns fifteen dependencies directly to the fields of an already constructed
 * CashpointActivityViewModel. An instance can be filled through injectMembers(), which reads its
 * fifteen providers. Callers such as the view-model factory can instead call the static per-field
 * setters with values they already hold. The setters write the fields directly, so those fields
 * must be visible within this package. The constructor-injected application and preferences
 * repository are not touched here.
 */
package com.tormetra.android.pos.viewmodel;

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
import com.tormetra.android.pos.repository.WorkflowRepository;
import com.tormetra.android.session.WibaseMultiSessionController;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implements Dagger's MembersInjector for the view model. It holds providers, not values, so each
 * injectMembers() call resolves dependencies afresh.
 */
public final class CashpointActivityViewModel_MembersInjector implements MembersInjector<CashpointActivityViewModel> {
  /**
   * There is one provider field per injected view-model field. The fifteen providers line up
   * one-to-one with the fifteen static setters below.
   */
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
   * Private, so instances come only from create(). The constructor only stores the providers, and
   * nothing is resolved until injectMembers() runs.
   */
  private CashpointActivityViewModel_MembersInjector(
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
   * Returns the injector typed as a MembersInjector, so callers depend only on injectMembers().
   * The parameter order must match the constructor, which the distinct provider types enforce at
   * compile time.
   */
  public static MembersInjector<CashpointActivityViewModel> create(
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
    return new CashpointActivityViewModel_MembersInjector(cashbookRepositoryProvider, settingsDaoProvider, cashdeskRepositoryProvider, principalRepositoryProvider, sessionControllerProvider, cashtransitRepositoryProvider, tseTransactionDataDaoProvider, productorderRepositoryProvider, productviewRepositoryProvider, selfpickerRepositoryProvider, priceRepositoryProvider, offerRepositoryProvider, cashdesknumberstateRepositoryProvider, cashdeskCountingProtocolRepositoryProvider, workflowRepositoryProvider);
  }

  /**
   * The instance must already be constructed. Calling this twice on the same instance overwrites
   * every field with newly provided values.
   */
  @Override
  public void injectMembers(CashpointActivityViewModel instance) {
    // The fields are set in declaration order. A provider that throws leaves the earlier fields
    // assigned and the later ones still at their previous values.
    injectCashbookRepository(instance, cashbookRepositoryProvider.get());
    injectSettingsDao(instance, settingsDaoProvider.get());
    injectCashdeskRepository(instance, cashdeskRepositoryProvider.get());
    injectPrincipalRepository(instance, principalRepositoryProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
    injectCashtransitRepository(instance, cashtransitRepositoryProvider.get());
    injectTseTransactionDataDao(instance, tseTransactionDataDaoProvider.get());
    injectProductorderRepository(instance, productorderRepositoryProvider.get());
    injectProductviewRepository(instance, productviewRepositoryProvider.get());
    injectSelfpickerRepository(instance, selfpickerRepositoryProvider.get());
    injectPriceRepository(instance, priceRepositoryProvider.get());
    injectOfferRepository(instance, offerRepositoryProvider.get());
    injectCashdesknumberstateRepository(instance, cashdesknumberstateRepositoryProvider.get());
    injectCashdeskCountingProtocolRepository(instance, cashdeskCountingProtocolRepositoryProvider.get());
    // The workflow repository is written last, so code in the view model that runs before this
    // call finishes must not rely on it.
    injectWorkflowRepository(instance, workflowRepositoryProvider.get());
  }

  /**
   * Static, so the factory's get() can inject without an injector instance. The value is written
   * as given, and a null stays null because no check is made.
   */
  public static void injectCashbookRepository(CashpointActivityViewModel instance,
      CashbookRepository cashbookRepository) {
    instance.cashbookRepository = cashbookRepository;
  }

  /**
   * Overwrites any earlier value in the settings DAO field of the instance.
   */
  public static void injectSettingsDao(CashpointActivityViewModel instance, SettingsDao settingsDao) {
    instance.settingsDao = settingsDao;
  }

  /**
   * Sets the field read by any view-model code that uses the cashdesk repository.
   */
  public static void injectCashdeskRepository(CashpointActivityViewModel instance,
      CashdeskRepository cashdeskRepository) {
    instance.cashdeskRepository = cashdeskRepository;
  }

  /**
   * Stores the principal repository passed in, unchanged.
   */
  public static void injectPrincipalRepository(CashpointActivityViewModel instance,
      PrincipalRepository principalRepository) {
    instance.principalRepository = principalRepository;
  }

  /**
   * Assigns the session controller. Whether this is shared with other view models depends on how
   * its provider is bound.
   */
  public static void injectSessionController(CashpointActivityViewModel instance,
      WibaseMultiSessionController sessionController) {
    instance.sessionController = sessionController;
  }

  /**
   * Stores the cashtransit repository passed in, unchanged.
   */
  public static void injectCashtransitRepository(CashpointActivityViewModel instance,
      CashtransitRepository cashtransitRepository) {
    instance.cashtransitRepository = cashtransitRepository;
  }

  /**
   * Assigns the TSE transaction data DAO directly to the instance.
   */
  public static void injectTseTransactionDataDao(CashpointActivityViewModel instance,
      TSETransactionDataDao tseTransactionDataDao) {
    instance.tseTransactionDataDao = tseTransactionDataDao;
  }

  /**
   * Stores the productorder repository passed in, unchanged.
   */
  public static void injectProductorderRepository(CashpointActivityViewModel instance,
      ProductorderRepository productorderRepository) {
    instance.productorderRepository = productorderRepository;
  }

  /**
   * Stores the productview repository passed in, unchanged.
   */
  public static void injectProductviewRepository(CashpointActivityViewModel instance,
      ProductviewRepository productviewRepository) {
    instance.productviewRepository = productviewRepository;
  }

  /**
   * Stores the selfpicker repository passed in, unchanged.
   */
  public static void injectSelfpickerRepository(CashpointActivityViewModel instance,
      SelfpickerRepository selfpickerRepository) {
    instance.selfpickerRepository = selfpickerRepository;
  }

  /**
   * Stores the price repository passed in, unchanged.
   */
  public static void injectPriceRepository(CashpointActivityViewModel instance,
      PriceRepository priceRepository) {
    instance.priceRepository = priceRepository;
  }

  /**
   * Stores the offer repository passed in, unchanged.
   */
  public static void injectOfferRepository(CashpointActivityViewModel instance,
      OfferRepository offerRepository) {
    instance.offerRepository = offerRepository;
  }

  /**
   * Stores the cashdesknumberstate repository passed in, unchanged.
   */
  public static void injectCashdesknumberstateRepository(CashpointActivityViewModel instance,
      CashdesknumberstateRepository cashdesknumberstateRepository) {
    instance.cashdesknumberstateRepository = cashdesknumberstateRepository;
  }

  /**
   * Stores the cashdesk counting protocol repository passed in, unchanged.
   */
  public static void injectCashdeskCountingProtocolRepository(CashpointActivityViewModel instance,
      CashdeskCountingProtocolRepository cashdeskCountingProtocolRepository) {
    instance.cashdeskCountingProtocolRepository = cashdeskCountingProtocolRepository;
  }

  /**
   * The last setter; injectMembers() calls it after the other fourteen.
   */
  public static void injectWorkflowRepository(CashpointActivityViewModel instance,
      WorkflowRepository workflowRepository) {
    instance.workflowRepository = workflowRepository;
  }
}
