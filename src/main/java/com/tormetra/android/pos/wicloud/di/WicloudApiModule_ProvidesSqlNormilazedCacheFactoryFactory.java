/*
 * Supplies the SqlNormalizedCacheFactory: get() pulls a Context from its provider and passes it
 * with WicloudApiModule to the static method, which calls providesSqlNormilazedCacheFactory and
 * throws NullPointerException if that returns null. The Context is fetched only when get() runs.
 * This class keeps no cache factory between calls, so a single shared one depends on the
 * component's @Singleton wrapping.
 */
package com.tormetra.android.pos.wicloud.di;

import android.content.Context;

import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WicloudApiModule_ProvidesSqlNormilazedCacheFactoryFactory implements Factory<SqlNormalizedCacheFactory> {
  private final WicloudApiModule module;

  private final Provider<Context> contextProvider;

  private WicloudApiModule_ProvidesSqlNormilazedCacheFactoryFactory(WicloudApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SqlNormalizedCacheFactory get() {
    return providesSqlNormilazedCacheFactory(module, contextProvider.get());
  }

  public static WicloudApiModule_ProvidesSqlNormilazedCacheFactoryFactory create(
      WicloudApiModule module, Provider<Context> contextProvider) {
    return new WicloudApiModule_ProvidesSqlNormilazedCacheFactoryFactory(module, contextProvider);
  }

  public static SqlNormalizedCacheFactory providesSqlNormilazedCacheFactory(WicloudApiModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesSqlNormilazedCacheFactory(context));
  }
}
