/*
 * Sets ProductGrid's discountRepository field from a Dagger provider. create wraps the provider,
 * injectMembers passes the result of its get() to the static setter, and the setter writes the
 * field directly.
 */
package com.tormetra.android.pos.view.fragments;

import com.tormetra.android.pos.repository.DiscountRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductGrid_MembersInjector implements MembersInjector<ProductGrid> {
  private final Provider<DiscountRepository> discountRepositoryProvider;

  private ProductGrid_MembersInjector(Provider<DiscountRepository> discountRepositoryProvider) {
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  public static MembersInjector<ProductGrid> create(
      Provider<DiscountRepository> discountRepositoryProvider) {
    return new ProductGrid_MembersInjector(discountRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductGrid instance) {
    injectDiscountRepository(instance, discountRepositoryProvider.get());
  }

  public static void injectDiscountRepository(ProductGrid instance,
      DiscountRepository discountRepository) {
    instance.discountRepository = discountRepository;
  }
}
