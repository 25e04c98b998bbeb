/*
 * Exposes AuthClientModule.providesDeviceAuthApiControllerV2 through Dagger's
 * Factory<DeviceAuthApi> contract. It holds the module together with providers for a
 * WicloudClientV2, the key helper, a URL interceptor and the licence repository. get() pulls one
 * value from each provider in that order, then the static helper calls the module method and
 * throws if it returns null. Every get() call therefore produces a separate
 * DeviceAuthApiControllerV2Impl, because nothing is cached in this class.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.util.UrlInterceptor;
import com.tormetra.android.pos.wicloud.service.DeviceAuthApi;
import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;

public final class AuthClientModule_ProvidesDeviceAuthApiControllerV2Factory implements Factory<DeviceAuthApi> {
  private final AuthClientModule module;

  /**
   * Holds a WicloudClientV2 provider, not an ApolloClient one. The value is passed as the first
   * argument of the module method.
   */
  private final Provider<WicloudClientV2> authApolloClientProvider;

  private final Provider<WicloudKeyHelper> wicloudKeyHelperProvider;

  /**
   * Which interceptor this supplies is decided by whoever calls create; the module method expects
   * the V2-qualified one.
   */
  private final Provider<UrlInterceptor> urlInterceptorProvider;

  private final Provider<LicenceRepository> licenceRepositoryProvider;

  private AuthClientModule_ProvidesDeviceAuthApiControllerV2Factory(AuthClientModule module,
      Provider<WicloudClientV2> authApolloClientProvider,
      Provider<WicloudKeyHelper> wicloudKeyHelperProvider,
      Provider<UrlInterceptor> urlInterceptorProvider,
      Provider<LicenceRepository> licenceRepositoryProvider) {
    this.module = module;
    this.authApolloClientProvider = authApolloClientProvider;
    this.wicloudKeyHelperProvider = wicloudKeyHelperProvider;
    this.urlInterceptorProvider = urlInterceptorProvider;
    this.licenceRepositoryProvider = licenceRepositoryProvider;
  }

  @Override
  public DeviceAuthApi get() {
    // The order of the provider calls matches the module method's parameters, so swapping two
    // same-typed arguments here would go unnoticed by the compiler only if the types matched. All
    // four types differ, which prevents that.
    return providesDeviceAuthApiControllerV2(module, authApolloClientProvider.get(), wicloudKeyHelperProvider.get(), urlInterceptorProvider.get(), licenceRepositoryProvider.get());
  }

  public static AuthClientModule_ProvidesDeviceAuthApiControllerV2Factory create(
      AuthClientModule module, Provider<WicloudClientV2> authApolloClientProvider,
      Provider<WicloudKeyHelper> wicloudKeyHelperProvider,
      Provider<UrlInterceptor> urlInterceptorProvider,
      Provider<LicenceRepository> licenceRepositoryProvider) {
    return new AuthClientModule_ProvidesDeviceAuthApiControllerV2Factory(module, authApolloClientProvider, wicloudKeyHelperProvider, urlInterceptorProvider, licenceRepositoryProvider);
  }

  public static DeviceAuthApi providesDeviceAuthApiControllerV2(AuthClientModule module,
      WicloudClientV2 apolloClient, WicloudKeyHelper wicloudKeyHelper,
      UrlInterceptor urlInterceptor, LicenceRepository licenceRepository) {
    // A null from the module turns into an exception here instead of an injected null.
    return Preconditions.checkNotNullFromProvides(module.providesDeviceAuthApiControllerV2(apolloClient, wicloudKeyHelper, urlInterceptor, licenceRepository));
  }
}
