/*
 * Creates PhoneVerificationViewModel instances in two steps. First, six dependencies are passed to
 * the constructor. Then a ReAuthInterceptor is set through BaseViewModel_MembersInjector. The
 * factory holds seven providers: get draws one value from each, builds the object through
 * newInstance, and then injects the interceptor. newInstance on its own returns an object without
 * the interceptor, so any code that bypasses get must inject it separately.
 */
package com.solveren.tise.auth.viewmodel;

import android.telephony.TelephonyManager;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.LocationManager;
import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.AuthRepository;
import com.solveren.tise.utils.validator.AuthValidatorUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneVerificationViewModel_Factory implements Factory<PhoneVerificationViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<AuthValidatorUtil> authValidatorUtilProvider;

  /**
   * Stored apart from the constructor inputs because the interceptor is applied after
   * construction, not passed to newInstance.
   */
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public PhoneVerificationViewModel_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.authValidatorUtilProvider = authValidatorUtilProvider;
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  @Override
  public PhoneVerificationViewModel get() {
    // The providers are read in constructor-parameter order. Whether the new view model shares
    // these objects with others depends on each provider's scope.
    PhoneVerificationViewModel instance = newInstance(repositoryProvider.get(), telephonyManagerProvider.get(), stringResourceProvider.get(), userPrefHelperProvider.get(), locationManagerProvider.get(), authValidatorUtilProvider.get());
    // This must come after construction. Without it the view model has no interceptor, since
    // newInstance does not set one.
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
    return instance;
  }

  public static PhoneVerificationViewModel_Factory create(
      Provider<AuthRepository> repositoryProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new PhoneVerificationViewModel_Factory(repositoryProvider, telephonyManagerProvider, stringResourceProvider, userPrefHelperProvider, locationManagerProvider, authValidatorUtilProvider, reAuthInterceptorProvider);
  }

  /**
   * Covers only the six constructor arguments; the ReAuthInterceptor is not part of this path.
   */
  public static PhoneVerificationViewModel newInstance(AuthRepository repository,
      TelephonyManager telephonyManager, StringResourceProvider stringResourceProvider,
      UserPrefHelper userPrefHelper, LocationManager locationManager,
      AuthValidatorUtil authValidatorUtil) {
    return new PhoneVerificationViewModel(repository, telephonyManager, stringResourceProvider, userPrefHelper, locationManager, authValidatorUtil);
  }
}
