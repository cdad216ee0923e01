/*
 * Builds UDLContributorListViewModel objects for Dagger from three providers: a UDL repository, a
 * user preference helper and a coroutine dispatcher. The public constructor and create only store
 * the providers. get asks each provider for one value and passes the values to newInstance in that
 * order, and newInstance calls the view model constructor.
 */
package com.solveren.tise.contributors.list.viewmodel;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UDLRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UDLContributorListViewModel_Factory implements Factory<UDLContributorListViewModel> {
  private final Provider<UDLRepository> udlRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public UDLContributorListViewModel_Factory(Provider<UDLRepository> udlRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.udlRepositoryProvider = udlRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * There is no caching here, so each call creates a new view model. Whether the repository,
   * helper and dispatcher are shared between view models depends on how their providers are
   * scoped.
   */
  @Override
  public UDLContributorListViewModel get() {
    return newInstance(udlRepositoryProvider.get(), userPrefHelperProvider.get(), mainDispatcherProvider.get());
  }

  public static UDLContributorListViewModel_Factory create(
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new UDLContributorListViewModel_Factory(udlRepositoryProvider, userPrefHelperProvider, mainDispatcherProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies; the arguments go to the
   * constructor in the same order.
   */
  public static UDLContributorListViewModel newInstance(UDLRepository udlRepository,
      UserPrefHelper userPrefHelper, CoroutineDispatcher mainDispatcher) {
    return new UDLContributorListViewModel(udlRepository, userPrefHelper, mainDispatcher);
  }
}
