/*
 * Builds SearchViewModel instances for Dagger from a coroutine dispatcher, a coroutine scope and
 * the search repository. The providers are stored at construction. Each get() call resolves all
 * three and passes them to newInstance, which calls the view model's constructor. The static
 * create method builds the factory from the same three providers.
 */
package com.solveren.tise.search.topsearch.viewmodel;

import com.solveren.tise.domain.repo.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * The dispatcher and scope are fetched from their providers on every get() call. Whether two
   * view models share one scope depends on how the scope is bound, not on this factory.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // The values are resolved in the order dispatcher, scope, repository, and passed to
    // newInstance in that same order.
    return newInstance(mainDispatcherProvider.get(), coroutineScopeProvider.get(), searchRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchViewModel_Factory(mainDispatcherProvider, coroutineScopeProvider, searchRepositoryProvider);
  }

  public static SearchViewModel newInstance(CoroutineDispatcher mainDispatcher,
      CoroutineScope coroutineScope, SearchRepository searchRepository) {
    return new SearchViewModel(mainDispatcher, coroutineScope, searchRepository);
  }
}
