/*
 * Creates PreorderScaleDialogViewModel objects for Dagger through constructor injection. create
 * stores ten providers, one for each constructor dependency. Each get call asks every provider for
 * a value once, in the constructor's parameter order, and hands the ten values to newInstance,
 * which calls the view model's constructor. The factory keeps no other state, so one factory can
 * serve many get calls. Whether those calls share dependency objects depends only on what the
 * providers return.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import com.tormetra.android.pos.helper.PreorderHelper;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PreorderRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.ProductBaseunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.scale.WeighRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Unchecked and raw-type warnings are silenced for the whole class, so any such warning introduced
 * by an edit here will not be reported.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreorderScaleDialogViewModel_Factory implements Factory<PreorderScaleDialogViewModel> {
  // Each field holds the provider for the constructor parameter in the same position; values are
  // fetched only in get, never when the factory is built.
  private final Provider<Application> applicationProvider;

  private final Provider<WeighRepository> weighRepoProvider;

  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<PriceRepository> priceRepositoryProvider;

  private final Provider<PreorderRepository> preorderRepositoryProvider;

  private final Provider<LocationStockRepository> locationStockRepositoryProvider;

  private final Provider<WicashPreferencesRepository> prefRepoProvider;

  private final Provider<PreorderHelper> preorderHelperProvider;

  private final Provider<ProductBaseunitRepository> baseunitRepositoryProvider;

  // Private, so instances come only from create; it only stores the providers and fetches nothing,
  // so building the factory does no dependency work.
  private PreorderScaleDialogViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WeighRepository> weighRepoProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider,
      Provider<PreorderRepository> preorderRepositoryProvider,
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<WicashPreferencesRepository> prefRepoProvider,
      Provider<PreorderHelper> preorderHelperProvider,
      Provider<ProductBaseunitRepository> baseunitRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.weighRepoProvider = weighRepoProvider;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.priceRepositoryProvider = priceRepositoryProvider;
    this.preorderRepositoryProvider = preorderRepositoryProvider;
    this.locationStockRepositoryProvider = locationStockRepositoryProvider;
    this.prefRepoProvider = prefRepoProvider;
    this.preorderHelperProvider = preorderHelperProvider;
    this.baseunitRepositoryProvider = baseunitRepositoryProvider;
  }

  // Fetches the ten dependencies left to right in the argument list and builds one new view model;
  // if any provider's get throws, the constructor never runs and the providers after it are not
  // asked.
  @Override
  public PreorderScaleDialogViewModel get() {
    return newInstance(applicationProvider.get(), weighRepoProvider.get(), productviewRepositoryProvider.get(), packingunitRepositoryProvider.get(), priceRepositoryProvider.get(), preorderRepositoryProvider.get(), locationStockRepositoryProvider.get(), prefRepoProvider.get(), preorderHelperProvider.get(), baseunitRepositoryProvider.get());
  }

  // Takes the providers in the same order as the view model's constructor parameters and passes
  // them through unchanged.
  public static PreorderScaleDialogViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<WeighRepository> weighRepoProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider,
      Provider<PreorderRepository> preorderRepositoryProvider,
      Provider<LocationStockRepository> locationStockRepositoryProvider,
      Provider<WicashPreferencesRepository> prefRepoProvider,
      Provider<PreorderHelper> preorderHelperProvider,
      Provider<ProductBaseunitRepository> baseunitRepositoryProvider) {
    return new PreorderScaleDialogViewModel_Factory(applicationProvider, weighRepoProvider, productviewRepositoryProvider, packingunitRepositoryProvider, priceRepositoryProvider, preorderRepositoryProvider, locationStockRepositoryProvider, prefRepoProvider, preorderHelperProvider, baseunitRepositoryProvider);
  }

  // Builds the view model straight from ten ready dependencies without any provider; get routes
  // through here, so both paths construct the object the same way.
  public static PreorderScaleDialogViewModel newInstance(Application application,
      WeighRepository weighRepo, ProductviewRepository productviewRepository,
      PackingunitRepository packingunitRepository, PriceRepository priceRepository,
      PreorderRepository preorderRepository, LocationStockRepository locationStockRepository,
      WicashPreferencesRepository prefRepo, PreorderHelper preorderHelper,
      ProductBaseunitRepository baseunitRepository) {
    return new PreorderScaleDialogViewModel(application, weighRepo, productviewRepository, packingunitRepository, priceRepository, preorderRepository, locationStockRepository, prefRepo, preorderHelper, baseunitRepository);
  }
}
