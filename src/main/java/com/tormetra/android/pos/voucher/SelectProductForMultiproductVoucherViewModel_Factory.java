/*
 * Builds SelectProductForMultiproductVoucherViewModel instances for Dagger from four providers:
 * the Application and the product view, packing unit and price repositories. create only stores
 * the providers. Each get() call asks every provider for a current value and passes the four
 * results, in constructor order, to newInstance, which calls the view model constructor directly.
 * No instance is kept here, so each get() yields a new view model.
 */
package com.tormetra.android.pos.voucher;

import android.app.Application;

import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectProductForMultiproductVoucherViewModel_Factory implements Factory<SelectProductForMultiproductVoucherViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<PriceRepository> priceRepositoryProvider;

  /**
   * Private, so instances are made only through create.
   */
  private SelectProductForMultiproductVoucherViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.priceRepositoryProvider = priceRepositoryProvider;
  }

  @Override
  public SelectProductForMultiproductVoucherViewModel get() {
    // Providers are read on each call rather than at construction, so a dependency is resolved
    // only when a view model is actually requested.
    return newInstance(applicationProvider.get(), productviewRepositoryProvider.get(), packingunitRepositoryProvider.get(), priceRepositoryProvider.get());
  }

  public static SelectProductForMultiproductVoucherViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider) {
    return new SelectProductForMultiproductVoucherViewModel_Factory(applicationProvider, productviewRepositoryProvider, packingunitRepositoryProvider, priceRepositoryProvider);
  }

  /**
   * Static, so a caller already holding the four dependencies can build the view model without a
   * factory instance. The argument order must match the constructor.
   */
  public static SelectProductForMultiproductVoucherViewModel newInstance(
      Application application, ProductviewRepository productviewRepository,
      PackingunitRepository packingunitRepository, PriceRepository priceRepository) {
    return new SelectProductForMultiproductVoucherViewModel(application, productviewRepository, packingunitRepository, priceRepository);
  }
}
