/*
 * Fills the dependency fields of a NavigationDrawerActivity through Dagger's MembersInjector
 * contract. The create factory captures six providers in final fields. injectMembers then takes
 * one value from each provider in a fixed order and hands it to a matching public static setter,
 * which writes the activity's field directly. A caller that already holds a value can use one of
 * those setters to set a single field without any provider. The injector keeps no per-activity
 * state, so one instance can serve any number of activities.
 */
package com.tormetra.android.pos.view.activities;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.repository.ChangePriceEventRepository;
import com.tormetra.android.pos.repository.NewsRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.session.WibaseMultiSessionController;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NavigationDrawerActivity_MembersInjector implements MembersInjector<NavigationDrawerActivity> {
  private final Provider<SettingsDao> settingsDaoProvider;

  private final Provider<PersonMobileRepository> personMobileRepositoryProvider;

  private final Provider<WibaseMultiSessionController> sessionControllerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<WicashPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ChangePriceEventRepository> changePriceEventRepositoryProvider;

  /**
   * Private, so create is the only way in. It stores the providers without calling get, so no
   * dependency is obtained until injectMembers runs, and a null provider goes unnoticed until
   * then.
   */
  private NavigationDrawerActivity_MembersInjector(Provider<SettingsDao> settingsDaoProvider,
      Provider<PersonMobileRepository> personMobileRepositoryProvider,
      Provider<WibaseMultiSessionController> sessionControllerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<ChangePriceEventRepository> changePriceEventRepositoryProvider) {
    this.settingsDaoProvider = settingsDaoProvider;
    this.personMobileRepositoryProvider = personMobileRepositoryProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.changePriceEventRepositoryProvider = changePriceEventRepositoryProvider;
  }

  /**
   * Calls get() once on each of the six providers for each activity passed in, so injecting two
   * activities makes 12 get() calls. Whether those calls return shared or fresh objects depends on
   * each provider. Values are written as returned, with no null check, in the fixed order below;
   * that order matters only if a provider's get() has side effects.
   */
  @Override
  public void injectMembers(NavigationDrawerActivity instance) {
    injectSettingsDao(instance, settingsDaoProvider.get());
    injectPersonMobileRepository(instance, personMobileRepositoryProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
    injectNewsRepository(instance, newsRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectChangePriceEventRepository(instance, changePriceEventRepositoryProvider.get());
  }

  /**
   * Each parameter has a distinct type, so an argument in the wrong position fails to compile
   * rather than wiring the wrong field.
   */
  public static MembersInjector<NavigationDrawerActivity> create(
      Provider<SettingsDao> settingsDaoProvider,
      Provider<PersonMobileRepository> personMobileRepositoryProvider,
      Provider<WibaseMultiSessionController> sessionControllerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<WicashPreferencesRepository> preferencesRepositoryProvider,
      Provider<ChangePriceEventRepository> changePriceEventRepositoryProvider) {
    return new NavigationDrawerActivity_MembersInjector(settingsDaoProvider, personMobileRepositoryProvider, sessionControllerProvider, newsRepositoryProvider, preferencesRepositoryProvider, changePriceEventRepositoryProvider);
  }

  /**
   * Each static setter writes straight to a field of the activity, so that field cannot be
   * private. Calling a setter again replaces the earlier value.
   */
  public static void injectSettingsDao(NavigationDrawerActivity instance, SettingsDao settingsDao) {
    instance.settingsDao = settingsDao;
  }

  public static void injectPersonMobileRepository(NavigationDrawerActivity instance,
      PersonMobileRepository personMobileRepository) {
    instance.personMobileRepository = personMobileRepository;
  }

  /**
   * Receives the value from the third provider in injectMembers; a null argument is stored as
   * given.
   */
  public static void injectSessionController(NavigationDrawerActivity instance,
      WibaseMultiSessionController sessionController) {
    instance.sessionController = sessionController;
  }

  public static void injectNewsRepository(NavigationDrawerActivity instance,
      NewsRepository newsRepository) {
    instance.newsRepository = newsRepository;
  }

  public static void injectPreferencesRepository(NavigationDrawerActivity instance,
      WicashPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectChangePriceEventRepository(NavigationDrawerActivity instance,
      ChangePriceEventRepository changePriceEventRepository) {
    instance.changePriceEventRepository = changePriceEventRepository;
  }
}
