/*
 * Builds GoodsissueListViewModel instances for Dagger. create wraps a repository Provider, and
 * each get call asks that Provider for a repository and passes it to newInstance, which calls the
 * constructor. Nothing is cached, so every get yields a new view model.
 */
package com.tormetra.android.pos.viewmodel;

import com.tormetra.android.pos.repository.GoodsissueRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GoodsissueListViewModel_Factory implements Factory<GoodsissueListViewModel> {
  private final Provider<GoodsissueRepository> goodissueRepositoryProvider;

  private GoodsissueListViewModel_Factory(
      Provider<GoodsissueRepository> goodissueRepositoryProvider) {
    this.goodissueRepositoryProvider = goodissueRepositoryProvider;
  }

  @Override
  public GoodsissueListViewModel get() {
    // Fetches the repository from the Provider on every call, so the Provider's scoping decides
    // whether view models share one repository.
    return newInstance(goodissueRepositoryProvider.get());
  }

  public static GoodsissueListViewModel_Factory create(
      Provider<GoodsissueRepository> goodissueRepositoryProvider) {
    return new GoodsissueListViewModel_Factory(goodissueRepositoryProvider);
  }

  public static GoodsissueListViewModel newInstance(GoodsissueRepository goodissueRepository) {
    return new GoodsissueListViewModel(goodissueRepository);
  }
}
