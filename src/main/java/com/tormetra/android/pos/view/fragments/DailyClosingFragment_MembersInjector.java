package com.tormetra.android.pos.view.fragments;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.repository.DailyClosingRepository;

import javax.annotation.processing.Generated;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyClosingFragment_MembersInjector implements MembersInjector<DailyClosingFragment> {
  private final Provider<DailyClosingRepository> dailyClosingRepositoryProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  private DailyClosingFragment_MembersInjector(
      Provider<DailyClosingRepository> dailyClosingRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    this.dailyClosingRepositoryProvider = dailyClosingRepositoryProvider;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public void injectMembers(DailyClosingFragment instance) {
    injectDailyClosingRepository(instance, dailyClosingRepositoryProvider.get());
    injectSettingsDao(instance, settingsDaoProvider.get());
  }

  public static MembersInjector<DailyClosingFragment> create(
      Provider<DailyClosingRepository> dailyClosingRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    return new DailyClosingFragment_MembersInjector(dailyClosingRepositoryProvider, settingsDaoProvider);
  }

  @InjectedFieldSignature("com.tormetra.android.pos.view.fragments.DailyClosingFragment.dailyClosingRepository")
  public static void injectDailyClosingRepository(DailyClosingFragment instance,
      DailyClosingRepository dailyClosingRepository) {
    instance.dailyClosingRepository = dailyClosingRepository;
  }

  @InjectedFieldSignature("com.tormetra.android.pos.view.fragments.DailyClosingFragment.settingsDao")
  public static void injectSettingsDao(DailyClosingFragment instance, SettingsDao settingsDao) {
    instance.settingsDao = settingsDao;
  }
}
