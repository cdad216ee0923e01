/*
 * Builds ReAuthEmailVerificationViewModel instances for Dagger. The factory holds three Providers,
 * and each get() call asks every Provider for a value and hands the three results to newInstance,
 * which calls the view model constructor. create() is the static entry point that wires the
 * Providers in. newInstance can also be called directly when an AuthRepository and both
 * dispatchers are already at hand.
 */
package com.solveren.tise.reauth.viewmodel.code;

import com.solveren.tise.domain.repo.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReAuthEmailVerificationViewModel_Factory implements Factory<ReAuthEmailVerificationViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ReAuthEmailVerificationViewModel_Factory(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ReAuthEmailVerificationViewModel get() {
    // The IO dispatcher must come before the main one. Both are CoroutineDispatcher, so swapping
    // them would still compile but would run work on the wrong threads. Providers are queried on
    // each call rather than in the constructor, so every get() builds a new view model.
    return newInstance(authRepositoryProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static ReAuthEmailVerificationViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ReAuthEmailVerificationViewModel_Factory(authRepositoryProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static ReAuthEmailVerificationViewModel newInstance(AuthRepository authRepository,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
    return new ReAuthEmailVerificationViewModel(authRepository, ioDispatcher, mainDispatcher);
  }
}
