/*
 * Fills the seven @Inject fields of a FeedListFragment from Provider instances. create stores one
 * provider per dependency; injectMembers then calls get on every provider once per injection and
 * assigns the results in a fixed order through the static inject methods. Those static methods set
 * a single field directly, which works because the fields are package-private and this class
 * shares the fragment's package.
 */
package com.tormetra.android.pos.view.fragments;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.TransferHelper;
import com.tormetra.android.pos.repository.NewsRepository;
import com.tormetra.android.pos.repository.TourstopRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.session.WibaseMultiSessionController;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FeedListFragment_MembersInjector implements MembersInjector<FeedListFragment> {
  /**
   * One provider per injected field, fixed at construction and never replaced.
   */
  private final Provider<TourstopRepository> tourstopRepositoryProvider;

  private final Provider<TransferRepository> transferRepositoryProvider;

  private final Provider<TransferHelper> transferHelperProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<WibaseMultiSessionController> sessionControllerProvider;

  /**
   * Private, so instances come only from create.
   */
  private FeedListFragment_MembersInjector(Provider<TourstopRepository> tourstopRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider, Provider<NewsRepository> newsRepositoryProvider,
      Provider<WibaseMultiSessionController> sessionControllerProvider) {
    this.tourstopRepositoryProvider = tourstopRepositoryProvider;
    this.transferRepositoryProvider = transferRepositoryProvider;
    this.transferHelperProvider = transferHelperProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.settingsDaoProvider = settingsDaoProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Takes the providers in the same order as the fields they fill.
   */
  public static MembersInjector<FeedListFragment> create(
      Provider<TourstopRepository> tourstopRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<SettingsDao> settingsDaoProvider, Provider<NewsRepository> newsRepositoryProvider,
      Provider<WibaseMultiSessionController> sessionControllerProvider) {
    return new FeedListFragment_MembersInjector(tourstopRepositoryProvider, transferRepositoryProvider, transferHelperProvider, preferencesRepositoryProvider, settingsDaoProvider, newsRepositoryProvider, sessionControllerProvider);
  }

  /**
   * Whether get hands back a shared or a new object is decided by each provider's binding, not
   * here.
   */
  @Override
  public void injectMembers(FeedListFragment instance) {
    // The seven assignments are independent, so their order does not matter to the fragment as
    // long as all finish before its onCreateView.
    injectTourstopRepository(instance, tourstopRepositoryProvider.get());
    injectTransferRepository(instance, transferRepositoryProvider.get());
    injectTransferHelper(instance, transferHelperProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectSettingsDao(instance, settingsDaoProvider.get());
    injectNewsRepository(instance, newsRepositoryProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * Each static method writes exactly one field and leaves the others untouched, so a single
   * dependency can be set on its own.
   */
  public static void injectTourstopRepository(FeedListFragment instance,
      TourstopRepository tourstopRepository) {
    instance.tourstopRepository = tourstopRepository;
  }

  public static void injectTransferRepository(FeedListFragment instance,
      TransferRepository transferRepository) {
    instance.transferRepository = transferRepository;
  }

  public static void injectTransferHelper(FeedListFragment instance,
      TransferHelper transferHelper) {
    instance.transferHelper = transferHelper;
  }

  public static void injectPreferencesRepository(FeedListFragment instance,
      WicashPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectSettingsDao(FeedListFragment instance, SettingsDao settingsDao) {
    instance.settingsDao = settingsDao;
  }

  public static void injectNewsRepository(FeedListFragment instance,
      NewsRepository newsRepository) {
    instance.newsRepository = newsRepository;
  }

  public static void injectSessionController(FeedListFragment instance,
      WibaseMultiSessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
