/*
 * Supplies the LoyaltyCardApi bound in LoyaltyCardClientModule: get() draws a WicloudClientV2 from
 * its provider and passes it with the module to the static method, which calls
 * providesLoyaltyCardApiControllerV2 and throws NullPointerException if that returns null. The
 * provider is held rather than its value, so the client is only requested when a controller is
 * asked for.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.wicloud.service.LoyaltyCardApi;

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
public final class LoyaltyCardClientModule_ProvidesLoyaltyCardApiControllerV2Factory implements Factory<LoyaltyCardApi> {
  private final LoyaltyCardClientModule module;

  private final Provider<WicloudClientV2> loyaltyCardApolloClientProvider;

  private LoyaltyCardClientModule_ProvidesLoyaltyCardApiControllerV2Factory(
      LoyaltyCardClientModule module,
      Provider<WicloudClientV2> loyaltyCardApolloClientProvider) {
    this.module = module;
    this.loyaltyCardApolloClientProvider = loyaltyCardApolloClientProvider;
  }

  @Override
  public LoyaltyCardApi get() {
    // Nothing is cached here; a single shared controller comes only from the component's
    // @Singleton wrapping.
    return providesLoyaltyCardApiControllerV2(module, loyaltyCardApolloClientProvider.get());
  }

  public static LoyaltyCardClientModule_ProvidesLoyaltyCardApiControllerV2Factory create(
      LoyaltyCardClientModule module,
      Provider<WicloudClientV2> loyaltyCardApolloClientProvider) {
    return new LoyaltyCardClientModule_ProvidesLoyaltyCardApiControllerV2Factory(module, loyaltyCardApolloClientProvider);
  }

  public static LoyaltyCardApi providesLoyaltyCardApiControllerV2(LoyaltyCardClientModule instance,
      WicloudClientV2 loyaltyCardApolloClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoyaltyCardApiControllerV2(loyaltyCardApolloClient));
  }
}
