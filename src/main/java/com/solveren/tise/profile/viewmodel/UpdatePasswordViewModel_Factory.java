/*
 * Builds UpdatePasswordViewModel objects for Dagger in two steps. First the constructor runs with
 * a user repository and a string resource provider. Then a ReAuthInterceptor is injected into a
 * member declared on the base view model, through BaseViewModel_MembersInjector. The third
 * provider is used only for that second step.
 */
package com.solveren.tise.profile.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePasswordViewModel_Factory implements Factory<UpdatePasswordViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  /**
   * This provider is not a constructor argument. It supplies the value injected after
   * construction.
   */
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public UpdatePasswordViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  @Override
  public UpdatePasswordViewModel get() {
    // At this point the interceptor is not yet set, so code that runs inside the constructor
    // cannot rely on it.
    UpdatePasswordViewModel instance = newInstance(userRepositoryProvider.get(), stringResourceProvider.get());
    // The interceptor must be injected before the instance is returned. Without this step the base
    // view model's interceptor member would stay unset.
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
    return instance;
  }

  public static UpdatePasswordViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new UpdatePasswordViewModel_Factory(userRepositoryProvider, stringResourceProvider, reAuthInterceptorProvider);
  }

  public static UpdatePasswordViewModel newInstance(UserRepository userRepository,
      StringResourceProvider stringResourceProvider) {
    // This helper only constructs the object and does not inject the interceptor. A caller using
    // it must inject members separately, for example with UpdatePasswordViewModel_MembersInjector.
    return new UpdatePasswordViewModel(userRepository, stringResourceProvider);
  }
}
