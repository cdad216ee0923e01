/*
 * Creates TnCViewModel objects for Dagger. The factory keeps a provider of TnCRepository, and each
 * get() resolves it and hands the value to newInstance, which calls the view model constructor.
 */
package com.solveren.tise.tnc.viewmodel;

import com.solveren.tise.domain.repo.TnCRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TnCViewModel_Factory implements Factory<TnCViewModel> {
  private final Provider<TnCRepository> tnCRepositoryProvider;

  public TnCViewModel_Factory(Provider<TnCRepository> tnCRepositoryProvider) {
    this.tnCRepositoryProvider = tnCRepositoryProvider;
  }

  @Override
  public TnCViewModel get() {
    // A new view model is built on every call. The repository is whatever the provider returns at
    // that moment.
    return newInstance(tnCRepositoryProvider.get());
  }

  public static TnCViewModel_Factory create(Provider<TnCRepository> tnCRepositoryProvider) {
    return new TnCViewModel_Factory(tnCRepositoryProvider);
  }

  public static TnCViewModel newInstance(TnCRepository tnCRepository) {
    return new TnCViewModel(tnCRepository);
  }
}
