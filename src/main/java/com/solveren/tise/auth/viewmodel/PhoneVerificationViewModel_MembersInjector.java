/*
 * Sets the ReAuthInterceptor on an already built PhoneVerificationViewModel. This is the same step
 * PhoneVerificationViewModel_Factory.get performs after construction. The whole job is delegated
 * to BaseViewModel_MembersInjector, and injectMembers draws a new value from the provider on every
 * call.
 */
package com.solveren.tise.auth.viewmodel;

import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneVerificationViewModel_MembersInjector implements MembersInjector<PhoneVerificationViewModel> {
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public PhoneVerificationViewModel_MembersInjector(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  public static MembersInjector<PhoneVerificationViewModel> create(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new PhoneVerificationViewModel_MembersInjector(reAuthInterceptorProvider);
  }

  @Override
  public void injectMembers(PhoneVerificationViewModel instance) {
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
  }
}
