/*
 * Builds DeleteAdvertByShortIdUseCase instances for injection. The four providers are stored at
 * construction. Each get reads the advert repository, coroutine scope, main dispatcher and user
 * preference helper, in that order, and forwards them to newInstance, which calls the constructor.
 * Nothing is cached, so repeated get calls return distinct use cases, though the dependencies
 * inside may be shared if their providers return the same object.
 */
package com.solveren.tise.domain.use_case;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.AdvertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteAdvertByShortIdUseCase_Factory implements Factory<DeleteAdvertByShortIdUseCase> {
  private final Provider<AdvertRepository> advertRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * The preference helper is the last constructor argument, after the dispatcher, and get, create
   * and newInstance all keep that position.
   */
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public DeleteAdvertByShortIdUseCase_Factory(Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public DeleteAdvertByShortIdUseCase get() {
    return newInstance(advertRepositoryProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get(), userPrefHelperProvider.get());
  }

  /**
   * Wraps the four providers without calling any of them, so no dependency is resolved until get
   * runs.
   */
  public static DeleteAdvertByShortIdUseCase_Factory create(
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new DeleteAdvertByShortIdUseCase_Factory(advertRepositoryProvider, coroutineScopeProvider, mainDispatcherProvider, userPrefHelperProvider);
  }

  public static DeleteAdvertByShortIdUseCase newInstance(AdvertRepository advertRepository,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      UserPrefHelper userPrefHelper) {
    return new DeleteAdvertByShortIdUseCase(advertRepository, coroutineScope, mainDispatcher, userPrefHelper);
  }
}
