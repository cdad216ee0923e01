/*
 * Builds SimilarSoldAdsViewModel objects for Dagger. The factory stores a provider of
 * AdvertRepository. Each get() pulls one value from that provider and passes it to newInstance,
 * which calls the view model constructor.
 */
package com.solveren.tise.similarsoldads.viewmodel;

import com.solveren.tise.domain.repo.AdvertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimilarSoldAdsViewModel_Factory implements Factory<SimilarSoldAdsViewModel> {
  private final Provider<AdvertRepository> advertRepositoryProvider;

  public SimilarSoldAdsViewModel_Factory(Provider<AdvertRepository> advertRepositoryProvider) {
    this.advertRepositoryProvider = advertRepositoryProvider;
  }

  @Override
  public SimilarSoldAdsViewModel get() {
    // The provider is resolved on every call and nothing is cached here, so each call returns a
    // new view model built with whatever the provider supplies at that moment.
    return newInstance(advertRepositoryProvider.get());
  }

  public static SimilarSoldAdsViewModel_Factory create(
      Provider<AdvertRepository> advertRepositoryProvider) {
    return new SimilarSoldAdsViewModel_Factory(advertRepositoryProvider);
  }

  public static SimilarSoldAdsViewModel newInstance(AdvertRepository advertRepository) {
    return new SimilarSoldAdsViewModel(advertRepository);
  }
}
