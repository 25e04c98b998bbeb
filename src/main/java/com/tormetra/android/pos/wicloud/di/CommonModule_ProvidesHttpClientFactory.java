/*
 * Bridges CommonModule.providesHttpClient to a Factory<OkHttpClient>. It keeps the module and a
 * provider for the signing interceptor. Each get() resolves the interceptor, then builds the
 * client through the static helper, which refuses a null result. Reuse of one client comes only
 * from scoping applied outside this class.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.wicloud.interceptors.WicloudSignInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class CommonModule_ProvidesHttpClientFactory implements Factory<OkHttpClient> {
  private final CommonModule module;

  private final Provider<WicloudSignInterceptor> signInterceptorProvider;

  private CommonModule_ProvidesHttpClientFactory(CommonModule module,
      Provider<WicloudSignInterceptor> signInterceptorProvider) {
    this.module = module;
    this.signInterceptorProvider = signInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A new interceptor is obtained on every call, so each client built here gets its own
    // interceptor.
    return providesHttpClient(module, signInterceptorProvider.get());
  }

  public static CommonModule_ProvidesHttpClientFactory create(CommonModule module,
      Provider<WicloudSignInterceptor> signInterceptorProvider) {
    return new CommonModule_ProvidesHttpClientFactory(module, signInterceptorProvider);
  }

  public static OkHttpClient providesHttpClient(CommonModule module,
      WicloudSignInterceptor interceptor) {
    // Throws instead of returning null if the module ever yields no client.
    return Preconditions.checkNotNullFromProvides(module.providesHttpClient(interceptor));
  }
}
