/*
 * Builds AddDiscountDialogViewModel instances from three providers. create stores the providers.
 * Each get asks every provider for one value and passes the values to newInstance. newInstance
 * calls the view model's package-private constructor, which this class can reach because both are
 * in the same package.
 */
package com.tormetra.android.pos.viewmodel;

import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.repository.BasketRepository;
import com.tormetra.android.pos.repository.DiscountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddDiscountDialogViewModel_Factory implements Factory<AddDiscountDialogViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private AddDiscountDialogViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
  }

  /**
   * Returns a new view model on every call and asks the providers in constructor order: data
   * manager, discount repository, basket repository.
   */
  @Override
  public AddDiscountDialogViewModel get() {
    return newInstance(dataManagerProvider.get(), discountRepositoryProvider.get(), basketRepositoryProvider.get());
  }

  public static AddDiscountDialogViewModel_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<DiscountRepository> discountRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider) {
    return new AddDiscountDialogViewModel_Factory(dataManagerProvider, discountRepositoryProvider, basketRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without
   * providers; no checks are made on them.
   */
  public static AddDiscountDialogViewModel newInstance(DataManager dataManager,
      DiscountRepository discountRepository, BasketRepository basketRepository) {
    return new AddDiscountDialogViewModel(dataManager, discountRepository, basketRepository);
  }
}
