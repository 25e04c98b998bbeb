/*
 * Fills the fragment's injected stringHelper field. create wraps a provider, and injectMembers
 * takes one StringHelper from it on each call and hands it to injectStringHelper. That method
 * writes the package-private field directly, so this class must stay in the fragment's package.
 */
package com.tormetra.android.pos.view.fragments;

import com.tormetra.android.pos.helper.StringHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CashcountingFragment_MembersInjector implements MembersInjector<CashcountingFragment> {
  private final Provider<StringHelper> stringHelperProvider;

  private CashcountingFragment_MembersInjector(Provider<StringHelper> stringHelperProvider) {
    this.stringHelperProvider = stringHelperProvider;
  }

  @Override
  public void injectMembers(CashcountingFragment instance) {
    // The provider is asked anew on each call; whether it returns a shared instance depends on how
    // StringHelper is bound.
    injectStringHelper(instance, stringHelperProvider.get());
  }

  public static MembersInjector<CashcountingFragment> create(
      Provider<StringHelper> stringHelperProvider) {
    return new CashcountingFragment_MembersInjector(stringHelperProvider);
  }

  public static void injectStringHelper(CashcountingFragment instance, StringHelper stringHelper) {
    instance.stringHelper = stringHelper;
  }
}
