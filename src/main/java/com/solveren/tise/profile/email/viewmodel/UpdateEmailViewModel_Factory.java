/*
 * Builds an UpdateEmailViewModel in two steps. First, newInstance() runs the constructor with the
 * user repository, preference helper and string provider. Then get() sets the ReAuthInterceptor
 * member through BaseViewModel_MembersInjector. The interceptor is field-injected on the base
 * class rather than passed to the constructor, so calling newInstance() alone yields a view model
 * whose interceptor has not been set.
 */
package com.solveren.tise.profile.email.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateEmailViewModel_Factory implements Factory<UpdateEmailViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  /**
   * This provider is not passed to the constructor and is used only for member injection in get().
   */
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public UpdateEmailViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  @Override
  public UpdateEmailViewModel get() {
    UpdateEmailViewModel instance = newInstance(userRepositoryProvider.get(), userPrefHelperProvider.get(), stringResourceProvider.get());
    // This call must run after construction and before the instance is returned, so get() never
    // hands out a view model whose interceptor field is still unset.
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
    return instance;
  }

  public static UpdateEmailViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new UpdateEmailViewModel_Factory(userRepositoryProvider, userPrefHelperProvider, stringResourceProvider, reAuthInterceptorProvider);
  }

  /**
   * Takes only three of the four dependencies, leaving the interceptor to the member-injection
   * step.
   */
  public static UpdateEmailViewModel newInstance(UserRepository userRepository,
      UserPrefHelper userPrefHelper, StringResourceProvider stringResourceProvider) {
    return new UpdateEmailViewModel(userRepository, userPrefHelper, stringResourceProvider);
  }
}
