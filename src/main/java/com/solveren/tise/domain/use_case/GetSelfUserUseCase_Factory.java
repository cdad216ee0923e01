/*
 * Builds GetSelfUserUseCase instances for injection. The factory keeps four providers: the user
 * repository, an application coroutine scope, the main dispatcher and the user preference helper.
 * get reads each one, in that order, and passes the values to newInstance, which calls the
 * constructor. Because newInstance always uses new, every get call returns a separate use case.
 */
package com.solveren.tise.domain.use_case;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class GetSelfUserUseCase_Factory implements Factory<GetSelfUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The Provider type alone does not tell which CoroutineScope binding is used; that is fixed
   * where this factory is wired.
   */
  private final Provider<CoroutineScope> appCoroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public GetSelfUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public GetSelfUserUseCase get() {
    return newInstance(userRepositoryProvider.get(), appCoroutineScopeProvider.get(), mainDispatcherProvider.get(), userPrefHelperProvider.get());
  }

  public static GetSelfUserUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new GetSelfUserUseCase_Factory(userRepositoryProvider, appCoroutineScopeProvider, mainDispatcherProvider, userPrefHelperProvider);
  }

  /**
   * Direct construction path whose arguments follow the constructor order and skip the providers.
   */
  public static GetSelfUserUseCase newInstance(UserRepository userRepository,
      CoroutineScope appCoroutineScope, CoroutineDispatcher mainDispatcher,
      UserPrefHelper userPrefHelper) {
    return new GetSelfUserUseCase(userRepository, appCoroutineScope, mainDispatcher, userPrefHelper);
  }
}
