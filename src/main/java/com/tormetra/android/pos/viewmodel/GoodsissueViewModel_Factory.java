/*
 * Builds GoodsissueViewModel instances for Dagger from five repository Providers held as fields.
 * create stores the Providers. Each get call asks every Provider for its repository and hands all
 * five to newInstance, which calls the constructor in the same parameter order. Nothing is cached,
 * so each get returns a new view model.
 */
package com.tormetra.android.pos.viewmodel;

import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.GoodsissueRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GoodsissueViewModel_Factory implements Factory<GoodsissueViewModel> {
  // There is one Provider per constructor parameter, declared in the constructor's parameter
  // order.
  private final Provider<GoodsissueRepository> goodsissueRepositoryProvider;

  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  // Private, so instances come only through create.
  private GoodsissueViewModel_Factory(Provider<GoodsissueRepository> goodsissueRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider) {
    this.goodsissueRepositoryProvider = goodsissueRepositoryProvider;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
  }

  @Override
  public GoodsissueViewModel get() {
    // Resolves all five repositories at call time in constructor order, so each Provider's scoping
    // decides whether repositories are shared between view models.
    return newInstance(goodsissueRepositoryProvider.get(), productviewRepositoryProvider.get(), discountRepositoryProvider.get(), packingunitRepositoryProvider.get(), boothconfigRepositoryProvider.get());
  }

  // Static entry point for wiring the factory. It only stores the Providers and resolves nothing
  // yet.
  public static GoodsissueViewModel_Factory create(
      Provider<GoodsissueRepository> goodsissueRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider) {
    return new GoodsissueViewModel_Factory(goodsissueRepositoryProvider, productviewRepositoryProvider, discountRepositoryProvider, packingunitRepositoryProvider, boothconfigRepositoryProvider);
  }

  // Calls the constructor directly without Providers, for callers that already hold the
  // repositories.
  public static GoodsissueViewModel newInstance(GoodsissueRepository goodsissueRepo,
      ProductviewRepository productviewRepository, DiscountRepository discountRepository,
      PackingunitRepository packingunitRepository, BoothconfigRepository boothconfigRepository) {
    return new GoodsissueViewModel(goodsissueRepo, productviewRepository, discountRepository, packingunitRepository, boothconfigRepository);
  }
}
