/*
 * Builds ProductGridTabViewModel objects for Dagger, which passes only the Application through the
 * constructor and every repository afterwards through fields. create stores seventeen providers:
 * one for the Application, a first set of eight repositories for members declared in
 * ProductGridViewModel, and a second set of the same eight types for the same-named members
 * declared in ProductGridTabViewModel. get constructs the object with newInstance, fills the
 * parent's members, then the subclass's members, and returns it. Until get returns the object is
 * only partly set up, so its constructor cannot use any repository.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import com.tormetra.android.pos.cashdesk.ProductGridViewModel_MembersInjector;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.ProductBaseunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Unchecked and raw-type warnings are silenced for the whole class, so new ones added here go
 * unreported.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductGridTabViewModel_Factory implements Factory<ProductGridTabViewModel> {
  // The only provider used by the constructor; all the others feed field injection.
  private final Provider<Application> applicationProvider;

  // First set of eight, passed to ProductGridViewModel_MembersInjector for members declared on the
  // parent class.
  private final Provider<ProductviewRepository> productviewRepositoryProvider;

  private final Provider<PackingunitRepository> packingunitRepositoryProvider;

  private final Provider<PriceRepository> priceRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider;

  private final Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  // Second set of the same eight types, suffixed 2, passed to
  // ProductGridTabViewModel_MembersInjector for the fields ProductGridTabViewModel declares
  // itself. Whether parent and subclass fields end up with the same object depends on what each
  // provider returns.
  private final Provider<ProductviewRepository> productviewRepositoryProvider2;

  private final Provider<PackingunitRepository> packingunitRepositoryProvider2;

  private final Provider<PriceRepository> priceRepositoryProvider2;

  private final Provider<OfferRepository> offerRepositoryProvider2;

  private final Provider<DiscountRepository> discountRepositoryProvider2;

  private final Provider<BoothconfigRepository> boothconfigRepositoryProvider2;

  private final Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider2;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider2;

  // Private, so the factory is only obtained through create; argument positions must line up with
  // the fields, because both sets use identical types and a swap between them would still compile.
  private ProductGridTabViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider2,
      Provider<PackingunitRepository> packingunitRepositoryProvider2,
      Provider<PriceRepository> priceRepositoryProvider2,
      Provider<OfferRepository> offerRepositoryProvider2,
      Provider<DiscountRepository> discountRepositoryProvider2,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider2,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider2,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider2) {
    this.applicationProvider = applicationProvider;
    this.productviewRepositoryProvider = productviewRepositoryProvider;
    this.packingunitRepositoryProvider = packingunitRepositoryProvider;
    this.priceRepositoryProvider = priceRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.boothconfigRepositoryProvider = boothconfigRepositoryProvider;
    this.productBaseunitRepositoryProvider = productBaseunitRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.productviewRepositoryProvider2 = productviewRepositoryProvider2;
    this.packingunitRepositoryProvider2 = packingunitRepositoryProvider2;
    this.priceRepositoryProvider2 = priceRepositoryProvider2;
    this.offerRepositoryProvider2 = offerRepositoryProvider2;
    this.discountRepositoryProvider2 = discountRepositoryProvider2;
    this.boothconfigRepositoryProvider2 = boothconfigRepositoryProvider2;
    this.productBaseunitRepositoryProvider2 = productBaseunitRepositoryProvider2;
    this.preferencesRepositoryProvider2 = preferencesRepositoryProvider2;
  }

  // Each call builds a new view model and asks each of the seventeen providers exactly once.
  @Override
  public ProductGridTabViewModel get() {
    // Construction must come first because the member injectors need an existing instance to write
    // to; at this point every injected repository field is still null.
    ProductGridTabViewModel instance = newInstance(applicationProvider.get());
    // Parent-class members are filled before the subclass's; an exception from any provider stops
    // get before the half-injected instance is returned.
    ProductGridViewModel_MembersInjector.injectProductviewRepository(instance, productviewRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectPackingunitRepository(instance, packingunitRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectPriceRepository(instance, priceRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectOfferRepository(instance, offerRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectDiscountRepository(instance, discountRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectBoothconfigRepository(instance, boothconfigRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectProductBaseunitRepository(instance, productBaseunitRepositoryProvider.get());
    ProductGridViewModel_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    // The subclass fields, including the productviewRepository that init reads, are set from here
    // on; an instance used before this step would hand init a null repository.
    ProductGridTabViewModel_MembersInjector.injectProductviewRepository(instance, productviewRepositoryProvider2.get());
    ProductGridTabViewModel_MembersInjector.injectPackingunitRepository(instance, packingunitRepositoryProvider2.get());
    ProductGridTabViewModel_MembersInjector.injectPriceRepository(instance, priceRepositoryProvider2.get());
    ProductGridTabViewModel_MembersInjector.injectOfferRepository(instance, offerRepositoryProvider2.get());
    ProductGridTabViewModel_MembersInjector.injectDiscountRepository(instance, discountRepositoryProvider2.get());
    ProductGridTabViewModel_MembersInjector.injectBoothconfigRepository(instance, boothconfigRepositoryProvider2.get());
    ProductGridTabViewModel_MembersInjector.injectProductBaseunitRepository(instance, productBaseunitRepositoryProvider2.get());
    ProductGridTabViewModel_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider2.get());
    // Returned only after all sixteen repository members are set.
    return instance;
  }

  // Parameter order mirrors the private constructor: Application, then the first set, then the
  // second set.
  public static ProductGridTabViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider,
      Provider<PackingunitRepository> packingunitRepositoryProvider,
      Provider<PriceRepository> priceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<ProductviewRepository> productviewRepositoryProvider2,
      Provider<PackingunitRepository> packingunitRepositoryProvider2,
      Provider<PriceRepository> priceRepositoryProvider2,
      Provider<OfferRepository> offerRepositoryProvider2,
      Provider<DiscountRepository> discountRepositoryProvider2,
      Provider<BoothconfigRepository> boothconfigRepositoryProvider2,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider2,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider2) {
    return new ProductGridTabViewModel_Factory(applicationProvider, productviewRepositoryProvider, packingunitRepositoryProvider, priceRepositoryProvider, offerRepositoryProvider, discountRepositoryProvider, boothconfigRepositoryProvider, productBaseunitRepositoryProvider, preferencesRepositoryProvider, productviewRepositoryProvider2, packingunitRepositoryProvider2, priceRepositoryProvider2, offerRepositoryProvider2, discountRepositoryProvider2, boothconfigRepositoryProvider2, productBaseunitRepositoryProvider2, preferencesRepositoryProvider2);
  }

  // Creates the object with only the Application; a caller using this directly must inject the
  // repository members itself, as get does.
  public static ProductGridTabViewModel newInstance(Application application) {
    return new ProductGridTabViewModel(application);
  }
}
