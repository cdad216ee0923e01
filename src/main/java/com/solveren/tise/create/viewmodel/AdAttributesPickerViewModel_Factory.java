/*
 * Builds AdAttributesPickerViewModel instances from four Providers that are captured when the
 * factory is constructed. Each get() takes a main CoroutineDispatcher, an AdPreflightApiManager, a
 * CategoriesDataManager and a CommonsRepository from their Providers. It passes them to
 * newInstance, which calls the view model constructor. The constructor and create() are
 * interchangeable ways to build the factory.
 */
package com.solveren.tise.create.viewmodel;

import com.solveren.tise.domain.managers.category.CategoriesDataManager;
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager;
import com.solveren.tise.domain.repo.CommonsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdAttributesPickerViewModel_Factory implements Factory<AdAttributesPickerViewModel> {
  /**
   * The factory stores Providers rather than resolved values, so nothing is fetched until get()
   * runs, and every get() call asks each Provider again.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AdPreflightApiManager> preflightApiManagerProvider;

  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  private final Provider<CommonsRepository> commonsRepositoryProvider;

  public AdAttributesPickerViewModel_Factory(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AdPreflightApiManager> preflightApiManagerProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<CommonsRepository> commonsRepositoryProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.preflightApiManagerProvider = preflightApiManagerProvider;
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
    this.commonsRepositoryProvider = commonsRepositoryProvider;
  }

  @Override
  public AdAttributesPickerViewModel get() {
    // Java evaluates arguments left to right, so the Providers are queried in constructor order.
    // Each call returns a new view model because newInstance uses new.
    return newInstance(
        mainDispatcherProvider.get(), 
        preflightApiManagerProvider.get(), 
        categoriesDataManagerProvider.get(), 
        commonsRepositoryProvider.get());
  }

  public static AdAttributesPickerViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AdPreflightApiManager> preflightApiManagerProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<CommonsRepository> commonsRepositoryProvider) {
    return new AdAttributesPickerViewModel_Factory(mainDispatcherProvider, preflightApiManagerProvider, categoriesDataManagerProvider, commonsRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, for callers that skip the Providers. The
   * argument order must match the view model constructor.
   */
  public static AdAttributesPickerViewModel newInstance(CoroutineDispatcher mainDispatcher,
      AdPreflightApiManager preflightApiManager, CategoriesDataManager categoriesDataManager,
      CommonsRepository commonsRepository) {
    return new AdAttributesPickerViewModel(mainDispatcher, preflightApiManager, categoriesDataManager, commonsRepository);
  }
}
