/*
 * Supplies the fiscal ApolloClient: get() pulls a Context and an OkHttpClient from the two
 * providers and passes them with FiscalClientModule to the static method, which calls
 * providesApolloFiscalClient and throws NullPointerException if that returns null. The module
 * method takes the WicloudV1HttpClient binding, but the provider type here carries no qualifier,
 * so the caller of create decides which client arrives.
 */
package com.tormetra.android.pos.wicloud.di;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FiscalClientModule_ProvidesApolloFiscalClientFactory implements Factory<ApolloClient> {
  private final FiscalClientModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private FiscalClientModule_ProvidesApolloFiscalClientFactory(FiscalClientModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    // Both providers are read on every call, and nothing is cached in this class.
    return providesApolloFiscalClient(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static FiscalClientModule_ProvidesApolloFiscalClientFactory create(
      FiscalClientModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FiscalClientModule_ProvidesApolloFiscalClientFactory(module, contextProvider, okHttpClientProvider);
  }

  public static ApolloClient providesApolloFiscalClient(FiscalClientModule instance,
      Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesApolloFiscalClient(context, okHttpClient));
  }
}
