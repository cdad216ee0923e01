/*
 * Creates MultiAccountUsersViewModel objects for Dagger from five providers: the admin repository,
 * string resources, the user preference helper, the main coroutine dispatcher and the session data
 * manager. get() resolves all five and passes them to newInstance, which calls the constructor in
 * the same order. Unlike the password login factory, this one performs no member injection after
 * construction.
 */
package com.solveren.tise.userswitcher.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.repo.AdminRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MultiAccountUsersViewModel_Factory implements Factory<MultiAccountUsersViewModel> {
  private final Provider<AdminRepository> adminRepositoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * Holds the dispatcher that the view model receives as its mainDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  public MultiAccountUsersViewModel_Factory(Provider<AdminRepository> adminRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SessionDataManager> sessionDataManagerProvider) {
    this.adminRepositoryProvider = adminRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
  }

  @Override
  public MultiAccountUsersViewModel get() {
    // Each call resolves every provider again and builds a new view model. No dependency is cached
    // in the factory itself.
    return newInstance(adminRepositoryProvider.get(), stringResourceProvider.get(), userPrefHelperProvider.get(), mainDispatcherProvider.get(), sessionDataManagerProvider.get());
  }

  /**
   * Keeps the providers without resolving them, so building the factory creates none of the five
   * dependencies.
   */
  public static MultiAccountUsersViewModel_Factory create(
      Provider<AdminRepository> adminRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SessionDataManager> sessionDataManagerProvider) {
    return new MultiAccountUsersViewModel_Factory(adminRepositoryProvider, stringResourceProvider, userPrefHelperProvider, mainDispatcherProvider, sessionDataManagerProvider);
  }

  /**
   * Constructs the view model directly from ready-made dependencies. The parameters must match the
   * constructor order: repository, strings, preferences helper, dispatcher, then session manager.
   */
  public static MultiAccountUsersViewModel newInstance(AdminRepository adminRepository,
      StringResourceProvider stringResourceProvider, UserPrefHelper userPrefHelper,
      CoroutineDispatcher mainDispatcher, SessionDataManager sessionDataManager) {
    return new MultiAccountUsersViewModel(adminRepository, stringResourceProvider, userPrefHelper, mainDispatcher, sessionDataManager);
  }
}
