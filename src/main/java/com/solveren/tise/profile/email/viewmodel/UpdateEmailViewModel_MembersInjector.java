/*
 * Sets the ReAuthInterceptor member on an existing UpdateEmailViewModel by delegating to
 * BaseViewModel_MembersInjector. This is the same call the factory's get() makes after
 * construction.
 */
package com.solveren.tise.profile.email.viewmodel;

import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateEmailViewModel_MembersInjector implements MembersInjector<UpdateEmailViewModel> {
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public UpdateEmailViewModel_MembersInjector(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  public static MembersInjector<UpdateEmailViewModel> create(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new UpdateEmailViewModel_MembersInjector(reAuthInterceptorProvider);
  }

  @Override
  public void injectMembers(UpdateEmailViewModel instance) {
    // Each call pulls a fresh value from the provider. Whether that value is a new interceptor
    // depends on how the provider is scoped.
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
  }
}
