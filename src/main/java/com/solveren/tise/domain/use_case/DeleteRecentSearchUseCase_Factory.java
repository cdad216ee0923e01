/*
 * Builds DeleteRecentSearchUseCase instances for injection. Each get call fetches a search
 * repository, a coroutine scope and a main dispatcher from their providers, in that order. It
 * passes them to newInstance, which calls the constructor, so each call yields a new use case.
 */
package com.solveren.tise.domain.use_case;

import com.solveren.tise.domain.repo.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteRecentSearchUseCase_Factory implements Factory<DeleteRecentSearchUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public DeleteRecentSearchUseCase_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DeleteRecentSearchUseCase get() {
    return newInstance(searchRepositoryProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Only stores the providers; none is queried until get runs, so creating the factory does no
   * dependency work.
   */
  public static DeleteRecentSearchUseCase_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new DeleteRecentSearchUseCase_Factory(searchRepositoryProvider, coroutineScopeProvider, mainDispatcherProvider);
  }

  /**
   * Takes already-resolved dependencies in constructor order (repository, scope, dispatcher) and
   * bypasses the providers entirely.
   */
  public static DeleteRecentSearchUseCase newInstance(SearchRepository searchRepository,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher) {
    return new DeleteRecentSearchUseCase(searchRepository, coroutineScope, mainDispatcher);
  }
}
