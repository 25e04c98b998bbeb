/*
 * Sets the five BasketViewModel dependencies that are injected as fields rather than passed to the
 * constructor. injectMembers resolves each provider and assigns the result directly to the
 * matching field. The static inject methods can be used on their own, as BasketViewModel_Factory
 * does after it constructs the view model.
 */
package com.tormetra.android.pos.viewmodel;

import com.tormetra.android.pos.helper.PaymentHelper;
import com.tormetra.android.pos.helper.ProductorderHelper;
import com.tormetra.android.pos.helper.VoucherBasketHelper;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.ProductBaseunitRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Dagger MembersInjector for BasketViewModel's field-injected dependencies.
 */
public final class BasketViewModel_MembersInjector implements MembersInjector<BasketViewModel> {
  private final Provider<PaymentHelper> paymentHelperProvider;

  private final Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider;

  private final Provider<ProductorderHelper> productorderHelperProvider;

  private final Provider<LicenceRepository> licenceRepositoryProvider;

  private final Provider<VoucherBasketHelper> voucherBasketHelperProvider;

  /**
   * Private, so instances come only from create; providers are stored without null checks.
   */
  private BasketViewModel_MembersInjector(Provider<PaymentHelper> paymentHelperProvider,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider,
      Provider<ProductorderHelper> productorderHelperProvider,
      Provider<LicenceRepository> licenceRepositoryProvider,
      Provider<VoucherBasketHelper> voucherBasketHelperProvider) {
    this.paymentHelperProvider = paymentHelperProvider;
    this.productBaseunitRepositoryProvider = productBaseunitRepositoryProvider;
    this.productorderHelperProvider = productorderHelperProvider;
    this.licenceRepositoryProvider = licenceRepositoryProvider;
    this.voucherBasketHelperProvider = voucherBasketHelperProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<BasketViewModel> create(
      Provider<PaymentHelper> paymentHelperProvider,
      Provider<ProductBaseunitRepository> productBaseunitRepositoryProvider,
      Provider<ProductorderHelper> productorderHelperProvider,
      Provider<LicenceRepository> licenceRepositoryProvider,
      Provider<VoucherBasketHelper> voucherBasketHelperProvider) {
    return new BasketViewModel_MembersInjector(paymentHelperProvider, productBaseunitRepositoryProvider, productorderHelperProvider, licenceRepositoryProvider, voucherBasketHelperProvider);
  }

  @Override
  public void injectMembers(BasketViewModel instance) {
    // Fields are assigned in a fixed order, but each assignment is independent of the others.
    injectPaymentHelper(instance, paymentHelperProvider.get());
    injectProductBaseunitRepository(instance, productBaseunitRepositoryProvider.get());
    injectProductorderHelper(instance, productorderHelperProvider.get());
    injectLicenceRepository(instance, licenceRepositoryProvider.get());
    injectVoucherBasketHelper(instance, voucherBasketHelperProvider.get());
  }

  /**
   * Writes the field directly, with no check for null or for an existing value, so the field must
   * be visible from this package.
   */
  public static void injectPaymentHelper(BasketViewModel instance, PaymentHelper paymentHelper) {
    instance.paymentHelper = paymentHelper;
  }

  /**
   * Same direct field write as injectPaymentHelper, for the base unit repository.
   */
  public static void injectProductBaseunitRepository(BasketViewModel instance,
      ProductBaseunitRepository productBaseunitRepository) {
    instance.productBaseunitRepository = productBaseunitRepository;
  }

  /**
   * Same direct field write, for the product order helper.
   */
  public static void injectProductorderHelper(BasketViewModel instance,
      ProductorderHelper productorderHelper) {
    instance.productorderHelper = productorderHelper;
  }

  /**
   * Same direct field write, for the licence repository.
   */
  public static void injectLicenceRepository(BasketViewModel instance,
      LicenceRepository licenceRepository) {
    instance.licenceRepository = licenceRepository;
  }

  /**
   * Same direct field write, for the voucher basket helper.
   */
  public static void injectVoucherBasketHelper(BasketViewModel instance,
      VoucherBasketHelper voucherBasketHelper) {
    instance.voucherBasketHelper = voucherBasketHelper;
  }
}
