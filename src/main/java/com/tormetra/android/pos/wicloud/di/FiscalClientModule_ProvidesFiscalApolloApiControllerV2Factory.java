/*
 * Supplies the V2 FiscalApi: get() takes a WicloudClientV2 and a WicashPreferencesRepository from
 * their providers and passes them with FiscalClientModule to the static method, which calls
 * providesFiscalApolloApiControllerV2 and turns a null result into a NullPointerException. Unlike
 * the V1 path there is no ApolloClient step, and the controller works directly on the shared
 * WicloudClientV2.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.wicloud.service.FiscalApi;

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
public final class FiscalClientModule_ProvidesFiscalApolloApiControllerV2Factory implements Factory<FiscalApi> {
  private final FiscalClientModule module;

  // Yields WicloudClientV2, the same singleton client that the coupon and loyalty-card factories
  // take.
  private final Provider<WicloudClientV2> fiscalClientProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private FiscalClientModule_ProvidesFiscalApolloApiControllerV2Factory(FiscalClientModule module,
      Provider<WicloudClientV2> fiscalClientProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.fiscalClientProvider = fiscalClientProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public FiscalApi get() {
    // Both providers are read fresh on each call, so the factory holds no instances between calls.
    return providesFiscalApolloApiControllerV2(module, fiscalClientProvider.get(), preferencesRepositoryProvider.get());
  }

  public static FiscalClientModule_ProvidesFiscalApolloApiControllerV2Factory create(
      FiscalClientModule module, Provider<WicloudClientV2> fiscalClientProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    return new FiscalClientModule_ProvidesFiscalApolloApiControllerV2Factory(module, fiscalClientProvider, preferencesRepositoryProvider);
  }

  public static FiscalApi providesFiscalApolloApiControllerV2(FiscalClientModule instance,
      WicloudClientV2 fiscalClient, WicashPreferencesRepository preferencesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesFiscalApolloApiControllerV2(fiscalClient, preferencesRepository));
  }
}
