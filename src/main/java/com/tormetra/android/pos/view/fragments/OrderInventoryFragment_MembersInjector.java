/*
 * Sets the two injected repository fields of an OrderInventoryFragment from Dagger providers.
 * create wraps the providers, since the constructor is private. injectMembers calls get() on each
 * provider and passes the result to the matching static setter: the inventory repository first,
 * then the preferences repository. The static setters write the fields directly, so those fields
 * must not be private in OrderInventoryFragment, and callers can use the setters without an
 * injector instance.
 */
package com.tormetra.android.pos.view.fragments;

import com.tormetra.android.pos.repository.InventoryRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OrderInventoryFragment_MembersInjector implements MembersInjector<OrderInventoryFragment> {
  /**
   * get() is called on this provider once for each injectMembers call.
   */
  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private OrderInventoryFragment_MembersInjector(
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<OrderInventoryFragment> create(
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider) {
    return new OrderInventoryFragment_MembersInjector(inventoryRepositoryProvider, preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(OrderInventoryFragment instance) {
    // Each call asks the providers again, so whether two fragments share an object depends on how
    // the providers are scoped.
    injectInventoryRepository(instance, inventoryRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  public static void injectInventoryRepository(OrderInventoryFragment instance,
      InventoryRepository inventoryRepository) {
    instance.inventoryRepository = inventoryRepository;
  }

  public static void injectPreferencesRepository(OrderInventoryFragment instance,
      WicashPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
