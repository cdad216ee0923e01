/*
 * Creates SignInViewModel instances in two steps. First, five dependencies are passed to the
 * constructor: an auth repository, a telephony manager, a string resource provider, a
 * libphonenumber PhoneNumberUtil and an auth validator. Then a ReAuthInterceptor is set through
 * BaseViewModel_MembersInjector. get draws one value from each of the six providers, builds the
 * object through newInstance, and then injects the interceptor. Calling newInstance directly skips
 * that second step.
 */
package com.solveren.tise.auth.viewmodel;

import android.telephony.TelephonyManager;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;
import com.solveren.tise.domain.repo.AuthRepository;
import com.solveren.tise.utils.validator.AuthValidatorUtil;

import dagger.internal.Factory;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  private final Provider<AuthValidatorUtil> authValidatorUtilProvider;

  /**
   * Held apart from the constructor inputs because the interceptor is applied only after the
   * object exists.
   */
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public SignInViewModel_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    this.authValidatorUtilProvider = authValidatorUtilProvider;
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  @Override
  public SignInViewModel get() {
    // Providers are read in constructor-parameter order on every call, so each call yields a new
    // view model. How far its dependencies are shared depends on the providers' scopes.
    SignInViewModel instance = newInstance(repositoryProvider.get(), telephonyManagerProvider.get(), stringResourceProvider.get(), phoneNumberUtilProvider.get(), authValidatorUtilProvider.get());
    // Must follow construction; leaving it out produces a view model whose interceptor was never
    // set.
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
    return instance;
  }

  public static SignInViewModel_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new SignInViewModel_Factory(repositoryProvider, telephonyManagerProvider, stringResourceProvider, phoneNumberUtilProvider, authValidatorUtilProvider, reAuthInterceptorProvider);
  }

  /**
   * Takes only the five constructor arguments; the interceptor is not set on this path.
   */
  public static SignInViewModel newInstance(AuthRepository repository,
      TelephonyManager telephonyManager, StringResourceProvider stringResourceProvider,
      PhoneNumberUtil phoneNumberUtil, AuthValidatorUtil authValidatorUtil) {
    return new SignInViewModel(repository, telephonyManager, stringResourceProvider, phoneNumberUtil, authValidatorUtil);
  }
}
