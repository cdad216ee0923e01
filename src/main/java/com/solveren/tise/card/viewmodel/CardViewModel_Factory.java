/*
 * Builds CardViewModel instances for Dagger from a card repository provider and a string resource
 * provider. get() takes one value from each provider per call and passes them to newInstance,
 * which calls the view model constructor with the repository first and the string provider second.
 */
package com.solveren.tise.card.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.repo.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardViewModel_Factory implements Factory<CardViewModel> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public CardViewModel_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public CardViewModel get() {
    // The providers are read on every call rather than stored as values, so whether two view
    // models share a repository depends only on how that binding is scoped.
    return newInstance(cardRepositoryProvider.get(), stringResourceProvider.get());
  }

  public static CardViewModel_Factory create(Provider<CardRepository> cardRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new CardViewModel_Factory(cardRepositoryProvider, stringResourceProvider);
  }

  public static CardViewModel newInstance(CardRepository cardRepository,
      StringResourceProvider stringResourceProvider) {
    return new CardViewModel(cardRepository, stringResourceProvider);
  }
}
