/*
 * Builds DiscoverViewModel instances for dependency injection. get pulls a CardRepository from the
 * stored provider and passes it to newInstance, which calls the constructor. The static create and
 * newInstance let callers build the factory or the view model without going through get.
 */
package com.solveren.tise.discover.viewmodel;

import com.solveren.tise.domain.repo.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  private final Provider<CardRepository> cardRepositoryProvider;

  public DiscoverViewModel_Factory(Provider<CardRepository> cardRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public DiscoverViewModel get() {
    return newInstance(cardRepositoryProvider.get());
  }

  public static DiscoverViewModel_Factory create(Provider<CardRepository> cardRepositoryProvider) {
    return new DiscoverViewModel_Factory(cardRepositoryProvider);
  }

  public static DiscoverViewModel newInstance(CardRepository cardRepository) {
    return new DiscoverViewModel(cardRepository);
  }
}
