/*
 * Builds StorePagerItemViewModel for Dagger from three providers: the cash store repository, user
 * preferences and a coroutine dispatcher. The constructor and create() store the providers. get()
 * resolves all three on each call and passes them, in that order, to newInstance, which calls the
 * view model constructor.
 */
package com.solveren.tise.cashstore.viewmodel;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.CashStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StorePagerItemViewModel_Factory implements Factory<StorePagerItemViewModel> {
  private final Provider<CashStoreRepository> repositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * Supplies the dispatcher given to the view model last; the binding decides which dispatcher it
   * is.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public StorePagerItemViewModel_Factory(Provider<CashStoreRepository> repositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public StorePagerItemViewModel get() {
    // The order must match newInstance's parameters: repository, then user preferences, then
    // dispatcher. Every call produces a new view model.
    return newInstance(repositoryProvider.get(), userPrefHelperProvider.get(), mainDispatcherProvider.get());
  }

  public static StorePagerItemViewModel_Factory create(
      Provider<CashStoreRepository> repositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new StorePagerItemViewModel_Factory(repositoryProvider, userPrefHelperProvider, mainDispatcherProvider);
  }

  /**
   * Accepts already-resolved values, so a caller can construct the view model without providers.
   */
  public static StorePagerItemViewModel newInstance(CashStoreRepository repository,
      UserPrefHelper userPrefHelper, CoroutineDispatcher mainDispatcher) {
    return new StorePagerItemViewModel(repository, userPrefHelper, mainDispatcher);
  }
}
