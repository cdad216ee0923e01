/*
 * Builds MembershipViewModel instances for Dagger. The factory holds a Provider for the repository
 * and asks it for a value on each get(), so every call yields a new view model built with whatever
 * repository the provider returns at that moment.
 */
package com.solveren.tise.membership.viewmodel;

import com.solveren.tise.domain.repo.MembershipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipViewModel_Factory implements Factory<MembershipViewModel> {
  private final Provider<MembershipRepository> membershipRepositoryProvider;

  public MembershipViewModel_Factory(Provider<MembershipRepository> membershipRepositoryProvider) {
    this.membershipRepositoryProvider = membershipRepositoryProvider;
  }

  @Override
  public MembershipViewModel get() {
    // Delegates to newInstance, which keeps the constructor call apart from the provider lookup.
    return newInstance(membershipRepositoryProvider.get());
  }

  public static MembershipViewModel_Factory create(
      Provider<MembershipRepository> membershipRepositoryProvider) {
    return new MembershipViewModel_Factory(membershipRepositoryProvider);
  }

  /**
   * Static path for building the view model from an already resolved repository, with no provider
   * involved.
   */
  public static MembershipViewModel newInstance(MembershipRepository membershipRepository) {
    return new MembershipViewModel(membershipRepository);
  }
}
