/*
 * Fills the injected fields of an already constructed TabbedProductGridFragmentViewModel. It keeps
 * one provider per repository and, on each injectMembers call, fetches a value from every provider
 * and passes it with the instance to a static setter of ProductGridViewModel_MembersInjector, so
 * the injection rules are those of that injector. Instances come only from create, which takes the
 * eight providers in the same order the constructor stores them.
 */
package com.tormetra.android.pos.viewmodel;

import com.tormetra.android.pos.cashdesk.ProductGridViewModel_MembersInjector;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.ProductBaseunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TabbedProductGridFragmentViewModel_MembersInjector implements MembersInjector<TabbedProductGridFragmentViewModel> {
  /**
   * Providers are stored rather than their values, so each injectMembers call asks them again;
   * whether that yields a new or a shared repository depends on the provider's binding.
   */
  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<PriceRepository> priceRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  private final Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider;

  /**
   * Named for the injectPreferencesRepository setter it feeds rather than for its
   * WicashPreferencesRepository type.
   */
  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  /**
   * Private: instances come only through create. The providers are stored as given, with no null
   * checks.
   */
  private TabbedProductGridFragmentViewModel_MembersInjector(
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.priceRepositoryProvider = priceRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
    this.productBaseunitRepositoryProvider = productBaseunitRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public void injectMembers(TabbedProductGridFragmentViewModel instance) {
    // Each get() runs at injection time in this fixed order. A provider that throws stops
    // injection midway: if priceRepositoryProvider throws, the productview and packingunit
    // repositories are already set and the other six are not.
    ProductGridViewModel_MembersInjector.injectProductviewRepository(instance, productviewRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectPackingunitRepository(instance, packingunitRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectPriceRepository(instance, priceRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectOfferRepository(instance, offerRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectDiscountRepository(instance, discountRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectBoothconfigRepository(instance, boothconfigRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectProductBaseunitRepository(instance, productBaseunitRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  /**
   * Returns a new injector on every call; nothing is cached.
   */
  public static MembersInjector<TabbedProductGridFragmentViewModel> create(
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    return new TabbedProductGridFragmentViewModel_MembersInjector(productviewRepositoryProvider, packingunitRepositoryProvider, priceRepositoryProvider, offerRepositoryProvider, discountRepositoryProvider, boothconfigRepositoryProvider, productBaseunitRepositoryProvider, preferencesRepositoryProvider);
  }
}
