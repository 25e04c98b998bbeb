/*
 * Fills six dependency fields of a FiscalisationDEPreferenceFragment from providers that are fixed
 * when the injector is built. create stores the providers. Each injectMembers call asks every
 * provider for one value and hands it to the matching static inject method, which writes it
 * straight into the fragment's field. The static setters can also be called one at a time to set a
 * single field without going through a provider.
 */
package com.tormetra.android.pos.view.fragments.preferences;

import com.tormetra.android.pos.law.wicash.WicashDataByLawHelper;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.FiskalyATRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ReceiptPrintRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps one final provider per injected field, so every fragment injected by one instance draws
 * from the same six sources.
 */
public final class FiscalisationDEPreferenceFragment_MembersInjector implements MembersInjector<FiscalisationDEPreferenceFragment> {
  private final Provider<CashdeskRepository> cashdeskRepoProvider;

  /**
   * Feeds the fragment's prefRepo field with a WicashPreferencesRepository; the field name and the
   * type name differ, so pair them through this provider rather than by name.
   */
  private final Provider<WicashPreferencesRepository> prefRepoProvider;

  private final Provider<ProductorderRepository> productorderRepoProvider;

  private final Provider<ReceiptPrintRepository> receiptPrintRepositoryProvider;

  private final Provider<FiskalyATRepository> fiskalyATRepositoryProvider;

  private final Provider<WicashDataByLawHelper> dataByLawHelperProvider;

  /**
   * Private, so instances come only from create; it stores the six providers and asks none of them
   * for a value yet.
   */
  private FiscalisationDEPreferenceFragment_MembersInjector(
      Provider<CashdeskRepository> cashdeskRepoProvider,
      Provider<WicashPreferencesRepository> prefRepoProvider,
      Provider<ProductorderRepository> productorderRepoProvider,
      Provider<ReceiptPrintRepository> receiptPrintRepositoryProvider,
      Provider<FiskalyATRepository> fiskalyATRepositoryProvider,
      Provider<WicashDataByLawHelper> dataByLawHelperProvider) {
    this.cashdeskRepoProvider = cashdeskRepoProvider;
    this.prefRepoProvider = prefRepoProvider;
    this.productorderRepoProvider = productorderRepoProvider;
    this.receiptPrintRepositoryProvider = receiptPrintRepositoryProvider;
    this.fiskalyATRepositoryProvider = fiskalyATRepositoryProvider;
    this.dataByLawHelperProvider = dataByLawHelperProvider;
  }

  /**
   * Calls get() on each provider exactly once per call and assigns in a fixed order: cashdesk,
   * preferences, product order, receipt print, fiskaly AT repository, law helper. Whether two
   * fragments receive the same object depends on how the providers are scoped, not on this method.
   */
  @Override
  public void injectMembers(FiscalisationDEPreferenceFragment instance) {
    injectCashdeskRepo(instance, cashdeskRepoProvider.get());
    injectPrefRepo(instance, prefRepoProvider.get());
    injectProductorderRepo(instance, productorderRepoProvider.get());
    injectReceiptPrintRepository(instance, receiptPrintRepositoryProvider.get());
    injectFiskalyATRepository(instance, fiskalyATRepositoryProvider.get());
    injectDataByLawHelper(instance, dataByLawHelperProvider.get());
  }

  /**
   * Wraps the given providers without checking them; a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public static MembersInjector<FiscalisationDEPreferenceFragment> create(
      Provider<CashdeskRepository> cashdeskRepoProvider,
      Provider<WicashPreferencesRepository> prefRepoProvider,
      Provider<ProductorderRepository> productorderRepoProvider,
      Provider<ReceiptPrintRepository> receiptPrintRepositoryProvider,
      Provider<FiskalyATRepository> fiskalyATRepositoryProvider,
      Provider<WicashDataByLawHelper> dataByLawHelperProvider) {
    return new FiscalisationDEPreferenceFragment_MembersInjector(cashdeskRepoProvider, prefRepoProvider, productorderRepoProvider, receiptPrintRepositoryProvider, fiskalyATRepositoryProvider, dataByLawHelperProvider);
  }

  /**
   * Assigns the field directly, so the fragment's cashdeskRepo must be visible to this package;
   * the other inject methods below follow the same pattern.
   */
  public static void injectCashdeskRepo(FiscalisationDEPreferenceFragment instance,
      CashdeskRepository cashdeskRepo) {
    instance.cashdeskRepo = cashdeskRepo;
  }

  public static void injectPrefRepo(FiscalisationDEPreferenceFragment instance,
      WicashPreferencesRepository prefRepo) {
    instance.prefRepo = prefRepo;
  }

  public static void injectProductorderRepo(FiscalisationDEPreferenceFragment instance,
      ProductorderRepository productorderRepo) {
    instance.productorderRepo = productorderRepo;
  }

  public static void injectReceiptPrintRepository(FiscalisationDEPreferenceFragment instance,
      ReceiptPrintRepository receiptPrintRepository) {
    instance.receiptPrintRepository = receiptPrintRepository;
  }

  public static void injectFiskalyATRepository(FiscalisationDEPreferenceFragment instance,
      FiskalyATRepository fiskalyATRepository) {
    instance.fiskalyATRepository = fiskalyATRepository;
  }

  /**
   * Last of the assignments made by injectMembers; calling it directly sets only this field and
   * leaves the other five as they are.
   */
  public static void injectDataByLawHelper(FiscalisationDEPreferenceFragment instance,
      WicashDataByLawHelper dataByLawHelper) {
    instance.dataByLawHelper = dataByLawHelper;
  }
}
