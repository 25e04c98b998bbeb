/*
 * Dagger factory that builds LoyaltyCardScanDialogViewModel from two repository providers. create
 * stores the providers; get resolves both on each call and hands them to newInstance, which runs
 * the @Inject constructor, so each get yields a new view model.
 */
package com.tormetra.android.pos.viewmodel;

import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.LoyaltyCardRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoyaltyCardScanDialogViewModel_Factory implements Factory<LoyaltyCardScanDialogViewModel> {
  // Providers are resolved in get, not when the factory is built.
  private final Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private LoyaltyCardScanDialogViewModel_Factory(
      Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    this.loyaltyCardRepositoryProvider = loyaltyCardRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public LoyaltyCardScanDialogViewModel get() {
    return newInstance(loyaltyCardRepositoryProvider.get(), couponRepositoryProvider.get());
  }

  public static LoyaltyCardScanDialogViewModel_Factory create(
      Provider<LoyaltyCardRepository> loyaltyCardRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    return new LoyaltyCardScanDialogViewModel_Factory(loyaltyCardRepositoryProvider, couponRepositoryProvider);
  }

  // Static path to the constructor, usable without a factory instance.
  public static LoyaltyCardScanDialogViewModel newInstance(
      LoyaltyCardRepository loyaltyCardRepository, CouponRepository couponRepository) {
    return new LoyaltyCardScanDialogViewModel(loyaltyCardRepository, couponRepository);
  }
}
