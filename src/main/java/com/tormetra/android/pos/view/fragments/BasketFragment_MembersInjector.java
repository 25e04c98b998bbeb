/*
 * Fills the six dependency fields of a BasketFragment from Dagger providers. create stores six
 * providers in a new injector, and injectMembers later calls get on each of them and passes the
 * result to a static setter that assigns the matching field on the fragment. The static setters
 * can also be called on their own to set a single field without going through a provider.
 */
package com.tormetra.android.pos.view.fragments;

import com.tormetra.android.pos.helper.CancellationHelper;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.base.poji.Order;
import com.tormetra.base.poji.OrderItem;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The type parameters only carry the fragment's order and order-item types through, so a single
 * injector fits any BasketFragment parameterisation.
 */
public final class BasketFragment_MembersInjector<T extends Order, T2 extends OrderItem> implements MembersInjector<BasketFragment<T, T2>> {
  /**
   * Each provider is held unresolved until injectMembers runs, so nothing is fetched while the
   * injector is being built.
   */
  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  private final Provider<CancellationHelper> cancellationHelperProvider;

  /**
   * Private, so create is the only way to build an injector; it stores the providers unchanged.
   */
  private BasketFragment_MembersInjector(Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<CancellationHelper> cancellationHelperProvider) {
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
    this.cancellationHelperProvider = cancellationHelperProvider;
  }

  @Override
  public void injectMembers(BasketFragment<T, T2> instance) {
    // The six fields are set in a fixed order, with one get call per provider on each injection.
    // Whether repeated injections receive the same instance is up to each provider's scope.
    injectPackingunitRepository(instance, packingunitRepositoryProvider.get());
    injectDiscountRepository(instance, discountRepositoryProvider.get());
    injectProductviewRepository(instance, productviewRepositoryProvider.get());
    injectOfferRepository(instance, offerRepositoryProvider.get());
    injectBoothconfigRepository(instance, boothconfigRepositoryProvider.get());
    injectCancellationHelper(instance, cancellationHelperProvider.get());
  }

  /**
   * Arguments must be passed in this exact order, since all six are positional and several share
   * no type checks beyond their provider type.
   */
  public static <T extends Order, T2 extends OrderItem> MembersInjector<BasketFragment<T, T2>> create(
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<CancellationHelper> cancellationHelperProvider) {
    return new BasketFragment_MembersInjector<T, T2>(packingunitRepositoryProvider, discountRepositoryProvider, productviewRepositoryProvider, offerRepositoryProvider, boothconfigRepositoryProvider, cancellationHelperProvider);
  }

  /**
   * Writes the field directly, so the field on BasketFragment must be visible to this package (not
   * private).
   */
  public static <T extends Order, T2 extends OrderItem> void injectPackingunitRepository(
      BasketFragment<T, T2> instance, PackingunitRepository packingunitRepository) {
    instance.packingunitRepository = packingunitRepository;
  }

  public static <T extends Order, T2 extends OrderItem> void injectDiscountRepository(
      BasketFragment<T, T2> instance, DiscountRepository discountRepository) {
    instance.discountRepository = discountRepository;
  }

  public static <T extends Order, T2 extends OrderItem> void injectProductviewRepository(
      BasketFragment<T, T2> instance, ProductviewRepository productviewRepository) {
    instance.productviewRepository = productviewRepository;
  }

  public static <T extends Order, T2 extends OrderItem> void injectOfferRepository(
      BasketFragment<T, T2> instance, OfferRepository offerRepository) {
    instance.offerRepository = offerRepository;
  }

  public static <T extends Order, T2 extends OrderItem> void injectBoothconfigRepository(
      BasketFragment<T, T2> instance, BoothconfigRepository boothconfigRepository) {
    instance.boothconfigRepository = boothconfigRepository;
  }

  /**
   * Like the other setters, this overwrites whatever value the field already held.
   */
  public static <T extends Order, T2 extends OrderItem> void injectCancellationHelper(
      BasketFragment<T, T2> instance, CancellationHelper cancellationHelper) {
    instance.cancellationHelper = cancellationHelper;
  }
}
