/*
 * Builds WicloudApiServiceV2Impl objects for Dagger from six providers: the device auth, fiscal,
 * loyalty card and coupon APIs plus the licence and preferences repositories. create stores the
 * providers, and get resolves each one and hands the results to newInstance, which calls the
 * service constructor. Each get call makes a new service object.
 */
package com.tormetra.android.pos.wicloud.service.v2;

import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.wicloud.service.CouponApi;
import com.tormetra.android.pos.wicloud.service.DeviceAuthApi;
import com.tormetra.android.pos.wicloud.service.FiscalApi;
import com.tormetra.android.pos.wicloud.service.LoyaltyCardApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WicloudApiServiceV2Impl_Factory implements Factory<WicloudApiServiceV2Impl> {
  /**
   * Each provider is kept unresolved until get, so the dependencies are fetched only when a
   * service is requested.
   */
  private final Provider<DeviceAuthApi> authApiControllerProvider;

  private final Provider<FiscalApi> fiscalApiControllerProvider;

  private final Provider<LoyaltyCardApi> loyaltyCardApiControllerProvider;

  private final Provider<CouponApi> couponApiControllerProvider;

  private final Provider<LicenceRepository> licenceRepositoryProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private WicloudApiServiceV2Impl_Factory(
      Provider<DeviceAuthApi> authApiControllerProvider,
      Provider<FiscalApi> fiscalApiControllerProvider,
      Provider<LoyaltyCardApi> loyaltyCardApiControllerProvider,
      Provider<CouponApi> couponApiControllerProvider,
      Provider<LicenceRepository> licenceRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    this.authApiControllerProvider = authApiControllerProvider;
    this.fiscalApiControllerProvider = fiscalApiControllerProvider;
    this.loyaltyCardApiControllerProvider = loyaltyCardApiControllerProvider;
    this.couponApiControllerProvider = couponApiControllerProvider;
    this.licenceRepositoryProvider = licenceRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public WicloudApiServiceV2Impl get() {
    // The arguments follow the constructor's parameter order. Each provider's get is called anew
    // here, so the objects passed depend on how each provider is scoped.
    return newInstance(authApiControllerProvider.get(), fiscalApiControllerProvider.get(), loyaltyCardApiControllerProvider.get(), couponApiControllerProvider.get(), licenceRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * A static entry point that wraps the given providers without calling them; nothing is resolved
   * until get.
   */
  public static WicloudApiServiceV2Impl_Factory create(
      Provider<DeviceAuthApi> authApiControllerProvider,
      Provider<FiscalApi> fiscalApiControllerProvider,
      Provider<LoyaltyCardApi> loyaltyCardApiControllerProvider,
      Provider<CouponApi> couponApiControllerProvider,
      Provider<LicenceRepository> licenceRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    return new WicloudApiServiceV2Impl_Factory(authApiControllerProvider, fiscalApiControllerProvider, loyaltyCardApiControllerProvider, couponApiControllerProvider, licenceRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * Builds the service directly from already-resolved dependencies, skipping the providers. get
   * delegates here, so both paths use the same constructor call.
   */
  public static WicloudApiServiceV2Impl newInstance(DeviceAuthApi authApiController,
      FiscalApi fiscalApiController, LoyaltyCardApi loyaltyCardApiController,
      CouponApi couponApiController, LicenceRepository licenceRepository,
      WicashPreferencesRepository preferencesRepository) {
    return new WicloudApiServiceV2Impl(authApiController, fiscalApiController, loyaltyCardApiController, couponApiController, licenceRepository, preferencesRepository);
  }
}
