/*
 * Supplies a MembershipRepository by resolving a MembershipApiService and an I/O
 * CoroutineDispatcher from providers and passing them to
 * RepositoryModule.provideMembershipRepository. The providers are captured at construction but
 * queried only inside get().
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.MembershipApiService;
import com.solveren.tise.domain.repo.MembershipRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideMembershipRepositoryFactory implements Factory<MembershipRepository> {
  private final RepositoryModule module;

  /**
   * Membership service provider, queried on each get().
   */
  private final Provider<MembershipApiService> membershipApiServiceProvider;

  /**
   * Provides the dispatcher that the module passes to the repository.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideMembershipRepositoryFactory(RepositoryModule module,
      Provider<MembershipApiService> membershipApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.membershipApiServiceProvider = membershipApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MembershipRepository get() {
    // Resolves the service, then the dispatcher, and calls the module again each time; nothing is
    // cached between calls.
    return provideMembershipRepository(module, membershipApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideMembershipRepositoryFactory create(RepositoryModule module,
      Provider<MembershipApiService> membershipApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Static form of the constructor, taking the same three arguments.
    return new RepositoryModule_ProvideMembershipRepositoryFactory(module, membershipApiServiceProvider, ioDispatcherProvider);
  }

  public static MembershipRepository provideMembershipRepository(RepositoryModule instance,
      MembershipApiService membershipApiService, CoroutineDispatcher ioDispatcher) {
    // Throws NullPointerException instead of returning a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideMembershipRepository(membershipApiService, ioDispatcher));
  }
}
