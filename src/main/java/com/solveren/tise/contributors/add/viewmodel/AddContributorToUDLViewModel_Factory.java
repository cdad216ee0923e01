/*
 * Builds AddContributorToUDLViewModel objects for Dagger. The constructor and create only store a
 * repository provider and a dispatcher provider. get pulls one value from each and hands both to
 * newInstance, which calls the view model constructor directly.
 */
package com.solveren.tise.contributors.add.viewmodel;

import com.solveren.tise.domain.repo.UDLRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddContributorToUDLViewModel_Factory implements Factory<AddContributorToUDLViewModel> {
  private final Provider<UDLRepository> udlRepositoryProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public AddContributorToUDLViewModel_Factory(
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.udlRepositoryProvider = udlRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Nothing is cached, so every call yields a new view model, and the providers decide whether its
   * dependencies are shared.
   */
  @Override
  public AddContributorToUDLViewModel get() {
    return newInstance(udlRepositoryProvider.get(), mainDispatcherProvider.get());
  }

  public static AddContributorToUDLViewModel_Factory create(
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new AddContributorToUDLViewModel_Factory(udlRepositoryProvider, mainDispatcherProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers.
   */
  public static AddContributorToUDLViewModel newInstance(UDLRepository udlRepository,
      CoroutineDispatcher mainDispatcher) {
    return new AddContributorToUDLViewModel(udlRepository, mainDispatcher);
  }
}
