/*
 * Sets the ReAuthInterceptor on an already built SignInViewModel, matching the step
 * SignInViewModel_Factory.get performs after construction. The work is delegated to
 * BaseViewModel_MembersInjector, and the provider is read again on each injectMembers call.
 */
package com.solveren.tise.auth.viewmodel;

import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInViewModel_MembersInjector implements MembersInjector<SignInViewModel> {
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public SignInViewModel_MembersInjector(Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  public static MembersInjector<SignInViewModel> create(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new SignInViewModel_MembersInjector(reAuthInterceptorProvider);
  }

  @Override
  public void injectMembers(SignInViewModel instance) {
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
  }
}
