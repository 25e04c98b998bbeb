/*
 * Fills the injected fields of a PreorderBasketFragment from seven Dagger providers. Six of the
 * providers feed fields declared in BasketFragment and are passed to
 * BasketFragment_MembersInjector's static setters. The seventh feeds the fragment's own
 * locationRepository. injectMembers calls get() on each provider in turn, setting the inherited
 * fields first and locationRepository last. Instances come only from create, because the
 * constructor is private.
 */
package com.tormetra.android.pos.view.fragments;

import com.tormetra.android.pos.helper.CancellationHelper;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.LocationRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PreorderBasketFragment_MembersInjector implements MembersInjector<PreorderBasketFragment> {
  /**
   * The first six providers match BasketFragment's injected fields, in the order injectMembers
   * sets them.
   */
  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  private final Provider<CancellationHelper> cancellationHelperProvider;

  /**
   * The only provider whose field is declared in PreorderBasketFragment itself.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private PreorderBasketFragment_MembersInjector(
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<CancellationHelper> cancellationHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
    this.cancellationHelperProvider = cancellationHelperProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<PreorderBasketFragment> create(
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<CancellationHelper> cancellationHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    // Each parameter has a different type, so passing arguments in the wrong order fails to
    // compile instead of mixing up dependencies.
    return new PreorderBasketFragment_MembersInjector(packingunitRepositoryProvider, discountRepositoryProvider, productviewRepositoryProvider, offerRepositoryProvider, boothconfigRepositoryProvider, cancellationHelperProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(PreorderBasketFragment instance) {
    // Reuses BasketFragment's setters for the inherited fields instead of assigning them here.
    BasketFragment_MembersInjector.injectPackingunitRepository(instance, packingunitRepositoryProvider.get());
    BasketFragment_MembersInjector.injectDiscountRepository(instance, discountRepositoryProvider.get());
    BasketFragment_MembersInjector.injectProductviewRepository(instance, productviewRepositoryProvider.get());
    BasketFragment_MembersInjector.injectOfferRepository(instance, offerRepositoryProvider.get());
    BasketFragment_MembersInjector.injectBoothconfigRepository(instance, boothconfigRepositoryProvider.get());
    BasketFragment_MembersInjector.injectCancellationHelper(instance, cancellationHelperProvider.get());
    // The subclass's own field is set after all inherited ones.
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectLocationRepository(PreorderBasketFragment instance,
      LocationRepository locationRepository) {
    // Writes the field directly, so locationRepository must stay non-private in
    // PreorderBasketFragment.
    instance.locationRepository = locationRepository;
  }
}
