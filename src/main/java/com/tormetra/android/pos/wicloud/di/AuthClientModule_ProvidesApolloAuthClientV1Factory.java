/*
 * Adapts AuthClientModule.providesApolloAuthClientV1 to Dagger's Factory interface, holding the
 * module and providers for the Context and the OkHttpClient. get() fetches both values and passes
 * them to the static helper, which calls the module method and checks that the result is not null.
 * This class applies no scoping of its own, so each get() call runs the module method again and
 * builds a new ApolloClient.
 */
package com.tormetra.android.pos.wicloud.di;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AuthClientModule_ProvidesApolloAuthClientV1Factory implements Factory<ApolloClient> {
  private final AuthClientModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private AuthClientModule_ProvidesApolloAuthClientV1Factory(AuthClientModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    // Both providers are read on every call, in the module method's parameter order: the context
    // first, then the HTTP client.
    return providesApolloAuthClientV1(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static AuthClientModule_ProvidesApolloAuthClientV1Factory create(AuthClientModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthClientModule_ProvidesApolloAuthClientV1Factory(module, contextProvider, okHttpClientProvider);
  }

  public static ApolloClient providesApolloAuthClientV1(AuthClientModule module, Context context,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module returns null, so null never reaches an
    // injection site for this non-nullable binding.
    return Preconditions.checkNotNullFromProvides(module.providesApolloAuthClientV1(context, okHttpClient));
  }
}
