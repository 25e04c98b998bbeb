/*
 * Supplies the CouponApi bound in CouponClientModule: each get() pulls a WicloudClientV2 from its
 * provider and passes it with the module to the static method, which calls
 * providesDeviceAuthApiControllerV2 and turns a null result into a NullPointerException.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.wicloud.service.CouponApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CouponClientModule_ProvidesDeviceAuthApiControllerV2Factory implements Factory<CouponApi> {
  private final CouponClientModule module;

  // The provider is held rather than its value, so building this factory does not create the
  // client; the client is only requested inside get().
  private final Provider<WicloudClientV2> wicloudClientV2Provider;

  private CouponClientModule_ProvidesDeviceAuthApiControllerV2Factory(CouponClientModule module,
      Provider<WicloudClientV2> wicloudClientV2Provider) {
    this.module = module;
    this.wicloudClientV2Provider = wicloudClientV2Provider;
  }

  @Override
  public CouponApi get() {
    // This class caches nothing; repeated calls reuse one controller only when the component wraps
    // the factory for the @Singleton scope.
    return providesDeviceAuthApiControllerV2(module, wicloudClientV2Provider.get());
  }

  public static CouponClientModule_ProvidesDeviceAuthApiControllerV2Factory create(
      CouponClientModule module, Provider<WicloudClientV2> wicloudClientV2Provider) {
    return new CouponClientModule_ProvidesDeviceAuthApiControllerV2Factory(module, wicloudClientV2Provider);
  }

  public static CouponApi providesDeviceAuthApiControllerV2(CouponClientModule instance,
      WicloudClientV2 wicloudClientV2) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceAuthApiControllerV2(wicloudClientV2));
  }
}
