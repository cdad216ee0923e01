/*
 * Builds GetUserMembershipUseCase instances for injection from a membership repository, an
 * application coroutine scope, a main dispatcher and a user preference helper. On every call, get
 * pulls one value from each stored provider, in that order, and forwards them to newInstance,
 * which calls the constructor. Repeated get calls therefore return distinct use cases.
 */
package com.solveren.tise.domain.use_case;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.MembershipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class GetUserMembershipUseCase_Factory implements Factory<GetUserMembershipUseCase> {
  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<CoroutineScope> appCoroutineScopeProvider;

  /**
   * Typed only as CoroutineDispatcher, so the dispatcher that actually arrives depends on the
   * binding behind this Provider.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public GetUserMembershipUseCase_Factory(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public GetUserMembershipUseCase get() {
    return newInstance(membershipRepositoryProvider.get(), appCoroutineScopeProvider.get(), mainDispatcherProvider.get(), userPrefHelperProvider.get());
  }

  /**
   * Wraps the providers without resolving them, so dependency lookup is deferred until get runs.
   */
  public static GetUserMembershipUseCase_Factory create(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new GetUserMembershipUseCase_Factory(membershipRepositoryProvider, appCoroutineScopeProvider, mainDispatcherProvider, userPrefHelperProvider);
  }

  /**
   * All four parameters have distinct types, so a mismatched argument order would fail to compile
   * rather than pass wrong values.
   */
  public static GetUserMembershipUseCase newInstance(MembershipRepository membershipRepository,
      CoroutineScope appCoroutineScope, CoroutineDispatcher mainDispatcher,
      UserPrefHelper userPrefHelper) {
    return new GetUserMembershipUseCase(membershipRepository, appCoroutineScope, mainDispatcher, userPrefHelper);
  }
}
