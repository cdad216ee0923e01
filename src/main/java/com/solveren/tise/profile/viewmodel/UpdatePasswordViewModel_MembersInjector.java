/*
 * Injects the members of an existing UpdatePasswordViewModel. Its only member is the
 * ReAuthInterceptor declared on the base view model, which it sets through
 * BaseViewModel_MembersInjector. It performs the same injection step that
 * UpdatePasswordViewModel_Factory.get does after construction, for instances built another way.
 */
package com.solveren.tise.profile.viewmodel;

import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePasswordViewModel_MembersInjector implements MembersInjector<UpdatePasswordViewModel> {
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public UpdatePasswordViewModel_MembersInjector(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  public static MembersInjector<UpdatePasswordViewModel> create(
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new UpdatePasswordViewModel_MembersInjector(reAuthInterceptorProvider);
  }

  @Override
  public void injectMembers(UpdatePasswordViewModel instance) {
    // A fresh value is taken from the provider on each injection. Whether it is shared depends on
    // how the graph scopes ReAuthInterceptor.
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
  }
}
