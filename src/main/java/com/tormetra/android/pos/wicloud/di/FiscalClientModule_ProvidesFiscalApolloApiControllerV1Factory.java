/*
 * Supplies the V1 FiscalApi: get() reads an ApolloClient and a WicashPreferencesRepository from
 * their providers and passes them with FiscalClientModule to the static method, which calls
 * providesFiscalApolloApiControllerV1 and throws NullPointerException on a null result. The
 * factory stores only the module and the two providers, so it builds nothing until get() runs.
 */
package com.tormetra.android.pos.wicloud.di;

import com.apollographql.apollo.ApolloClient;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.wicloud.service.FiscalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FiscalClientModule_ProvidesFiscalApolloApiControllerV1Factory implements Factory<FiscalApi> {
  private final FiscalClientModule module;

  // This is a plain ApolloClient provider, while the module method expects the
  // FiscalApolloClientV1 instance, so the client that arrives depends on what is passed to create.
  private final Provider<ApolloClient> fiscalClientProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private FiscalClientModule_ProvidesFiscalApolloApiControllerV1Factory(FiscalClientModule module,
      Provider<ApolloClient> fiscalClientProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.fiscalClientProvider = fiscalClientProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public FiscalApi get() {
    // Each call yields a new controller unless the component caches this factory for the
    // @Singleton scope.
    return providesFiscalApolloApiControllerV1(module, fiscalClientProvider.get(), preferencesRepositoryProvider.get());
  }

  public static FiscalClientModule_ProvidesFiscalApolloApiControllerV1Factory create(
      FiscalClientModule module, Provider<ApolloClient> fiscalClientProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    return new FiscalClientModule_ProvidesFiscalApolloApiControllerV1Factory(module, fiscalClientProvider, preferencesRepositoryProvider);
  }

  public static FiscalApi providesFiscalApolloApiControllerV1(FiscalClientModule instance,
      ApolloClient fiscalClient, WicashPreferencesRepository preferencesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesFiscalApolloApiControllerV1(fiscalClient, preferencesRepository));
  }
}
