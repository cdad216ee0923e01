/*
 * Builds UnseenCountsDataManager instances for injection. The three providers are held until get
 * is called. Each get reads the user repository, the user preference helper and the coroutine
 * scope, in that order, and passes them to newInstance, which calls the constructor. Nothing is
 * cached here, so each get returns a new manager.
 */
package com.solveren.tise.domain.managers;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UnseenCountsDataManager_Factory implements Factory<UnseenCountsDataManager> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * The scope handed to the manager comes from whatever binding supplies this Provider; the
   * factory only forwards it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public UnseenCountsDataManager_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public UnseenCountsDataManager get() {
    return newInstance(userRepositoryProvider.get(), userPrefHelperProvider.get(), coroutineScopeProvider.get());
  }

  public static UnseenCountsDataManager_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new UnseenCountsDataManager_Factory(userRepositoryProvider, userPrefHelperProvider, coroutineScopeProvider);
  }

  /**
   * Direct construction path that skips the providers when all three dependencies are already
   * resolved; the argument order matches the constructor.
   */
  public static UnseenCountsDataManager newInstance(UserRepository userRepository,
      UserPrefHelper userPrefHelper, CoroutineScope coroutineScope) {
    return new UnseenCountsDataManager(userRepository, userPrefHelper, coroutineScope);
  }
}
