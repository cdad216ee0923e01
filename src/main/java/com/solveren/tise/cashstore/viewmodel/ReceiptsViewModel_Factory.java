/*
 * Builds ReceiptsViewModel for Dagger from a single cash store repository provider. get() resolves
 * the repository and passes it to newInstance, which calls the constructor.
 */
package com.solveren.tise.cashstore.viewmodel;

import com.solveren.tise.domain.repo.CashStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptsViewModel_Factory implements Factory<ReceiptsViewModel> {
  private final Provider<CashStoreRepository> repositoryProvider;

  public ReceiptsViewModel_Factory(Provider<CashStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReceiptsViewModel get() {
    // The repository is resolved on each call, so sharing across view models is decided by the
    // repository binding's scope, not by this factory.
    return newInstance(repositoryProvider.get());
  }

  public static ReceiptsViewModel_Factory create(
      Provider<CashStoreRepository> repositoryProvider) {
    return new ReceiptsViewModel_Factory(repositoryProvider);
  }

  public static ReceiptsViewModel newInstance(CashStoreRepository repository) {
    return new ReceiptsViewModel(repository);
  }
}
