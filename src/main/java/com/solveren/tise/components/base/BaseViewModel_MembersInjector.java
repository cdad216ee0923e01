/*
 * Dagger members injector for BaseViewModel. It sets the reAuthInterceptor field from its
 * provider, so the field stays unset until injectMembers runs after construction.
 */
package com.solveren.tise.components.base;

import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public BaseViewModel_MembersInjector(Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new BaseViewModel_MembersInjector(reAuthInterceptorProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // Each injection asks the provider again, so whether view models share one interceptor depends
    // on that provider.
    injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
  }

  public static void injectReAuthInterceptor(BaseViewModel instance,
      ReAuthInterceptor reAuthInterceptor) {
    // The field is assigned directly, which requires it to stay visible within this package.
    instance.reAuthInterceptor = reAuthInterceptor;
  }
}
