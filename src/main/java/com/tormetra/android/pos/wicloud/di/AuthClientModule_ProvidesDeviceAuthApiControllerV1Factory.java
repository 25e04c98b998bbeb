/*
 * Wraps AuthClientModule.providesDeviceAuthApiControllerV1 as a Factory<DeviceAuthApi>. It keeps
 * the module plus providers for the Apollo client, key helper, URL interceptor and licence
 * repository. create only stores them, and nothing is resolved until get(). Each get() asks all
 * four providers for a value, in parameter order, and hands them to the static helper, which
 * invokes the module method and rejects a null result. No instance is kept, so repeated get()
 * calls build a new controller each time.
 */
package com.tormetra.android.pos.wicloud.di;

import com.apollographql.apollo.ApolloClient;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.util.UrlInterceptor;
import com.tormetra.android.pos.wicloud.service.DeviceAuthApi;
import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthClientModule_ProvidesDeviceAuthApiControllerV1Factory implements Factory<DeviceAuthApi> {
  private final AuthClientModule module;

  /**
   * Typed only as ApolloClient. Which ApolloClient binding it serves depends on the provider
   * passed to create.
   */
  private final Provider<ApolloClient> authApolloClientProvider;

  private final Provider<WicloudKeyHelper> wicloudKeyHelperProvider;

  /**
   * The V1 or V2 choice of interceptor is made by the provider passed to create, not by this
   * field's type.
   */
  private final Provider<UrlInterceptor> urlInterceptorProvider;

  private final Provider<LicenceRepository> licenceRepositoryProvider;

  private AuthClientModule_ProvidesDeviceAuthApiControllerV1Factory(AuthClientModule module,
      Provider<ApolloClient> authApolloClientProvider,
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
    // All four dependencies are resolved fresh on each call before the module method runs, so a
    // failing provider stops construction before any controller exists.
    return providesDeviceAuthApiControllerV1(module, authApolloClientProvider.get(), wicloudKeyHelperProvider.get(), urlInterceptorProvider.get(), licenceRepositoryProvider.get());
  }

  /**
   * Private construction leaves create as the only way to obtain a factory. It stores the
   * arguments without checking them.
   */
  public static AuthClientModule_ProvidesDeviceAuthApiControllerV1Factory create(
      AuthClientModule module, Provider<ApolloClient> authApolloClientProvider,
      Provider<WicloudKeyHelper> wicloudKeyHelperProvider,
      Provider<UrlInterceptor> urlInterceptorProvider,
      Provider<LicenceRepository> licenceRepositoryProvider) {
    return new AuthClientModule_ProvidesDeviceAuthApiControllerV1Factory(module, authApolloClientProvider, wicloudKeyHelperProvider, urlInterceptorProvider, licenceRepositoryProvider);
  }

  public static DeviceAuthApi providesDeviceAuthApiControllerV1(AuthClientModule module,
      ApolloClient apolloClient, WicloudKeyHelper wicloudKeyHelper, UrlInterceptor urlInterceptor,
      LicenceRepository licenceRepository) {
    // Fails fast with an exception if the module returns null, rather than passing null on to the
    // code that asked for the controller.
    return Preconditions.checkNotNullFromProvides(module.providesDeviceAuthApiControllerV1(apolloClient, wicloudKeyHelper, urlInterceptor, licenceRepository));
  }
}
