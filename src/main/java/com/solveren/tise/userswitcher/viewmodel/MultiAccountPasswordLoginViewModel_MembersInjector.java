/*
 * Supplies the ReAuthInterceptor to a MultiAccountPasswordLoginViewModel that has already been
 * constructed. injectMembers pulls a value from the stored provider and delegates to
 * BaseViewModel_MembersInjector, which is the same step the view model factory performs after
 * construction. create() wraps a provider in a new injector.
 */
package com.solveren.tise.userswitcher.viewmodel;

import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiAccountPasswordLoginViewModel_MembersInjector implements MembersInjector<MultiAccountPasswordLoginViewModel> {
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public MultiAccountPasswordLoginViewModel_MembersInjector(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  public static MembersInjector<MultiAccountPasswordLoginViewModel> create(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new MultiAccountPasswordLoginViewModel_MembersInjector(reAuthInterceptorProvider);
  }

  @Override
  public void injectMembers(MultiAccountPasswordLoginViewModel instance) {
    // The provider is resolved on every call rather than once in the constructor, so which
    // interceptor a view model receives depends on the provider's own scope.
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
  }
}
