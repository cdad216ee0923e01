/*
 * Builds MultiAccountPasswordLoginViewModel objects for Dagger in two steps. First, five providers
 * (phone number utility, admin repository, string resources, main coroutine dispatcher and auth
 * validator) feed the constructor through newInstance. Then a sixth provider's ReAuthInterceptor
 * is set on the finished object through BaseViewModel_MembersInjector. All six providers stay
 * unresolved until get() runs, and each get() returns a new view model.
 */
package com.solveren.tise.userswitcher.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.base.BaseViewModel_MembersInjector;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;
import com.solveren.tise.domain.repo.AdminRepository;
import com.solveren.tise.utils.validator.AuthValidatorUtil;

import dagger.internal.Factory;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MultiAccountPasswordLoginViewModel_Factory implements Factory<MultiAccountPasswordLoginViewModel> {
  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  private final Provider<AdminRepository> adminRepositoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AuthValidatorUtil> authValidatorUtilProvider;

  /**
   * This is not a constructor argument. Its value reaches the view model only through member
   * injection in get(), after construction.
   */
  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  public MultiAccountPasswordLoginViewModel_Factory(
      Provider<PhoneNumberUtil> phoneNumberUtilProvider,
      Provider<AdminRepository> adminRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    this.adminRepositoryProvider = adminRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.authValidatorUtilProvider = authValidatorUtilProvider;
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
  }

  @Override
  public MultiAccountPasswordLoginViewModel get() {
    // Construction must come first, because member injection needs an existing instance. The five
    // values are pulled from their providers in constructor parameter order.
    MultiAccountPasswordLoginViewModel instance = newInstance(phoneNumberUtilProvider.get(), adminRepositoryProvider.get(), stringResourceProvider.get(), mainDispatcherProvider.get(), authValidatorUtilProvider.get());
    // Supplies the interceptor used by the base view model. This happens only after the
    // constructor above has returned, so code that runs during construction cannot obtain the
    // interceptor from this factory.
    BaseViewModel_MembersInjector.injectReAuthInterceptor(instance, reAuthInterceptorProvider.get());
    return instance;
  }

  /**
   * Stores all six providers without resolving any of them, so nothing is built before get() is
   * called.
   */
  public static MultiAccountPasswordLoginViewModel_Factory create(
      Provider<PhoneNumberUtil> phoneNumberUtilProvider,
      Provider<AdminRepository> adminRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider) {
    return new MultiAccountPasswordLoginViewModel_Factory(phoneNumberUtilProvider, adminRepositoryProvider, stringResourceProvider, mainDispatcherProvider, authValidatorUtilProvider, reAuthInterceptorProvider);
  }

  /**
   * Returns a view model that has not received a ReAuthInterceptor from this method. A caller that
   * uses it directly must inject the interceptor separately, for example through
   * MultiAccountPasswordLoginViewModel_MembersInjector.
   */
  public static MultiAccountPasswordLoginViewModel newInstance(PhoneNumberUtil phoneNumberUtil,
      AdminRepository adminRepository, StringResourceProvider stringResourceProvider,
      CoroutineDispatcher mainDispatcher, AuthValidatorUtil authValidatorUtil) {
    return new MultiAccountPasswordLoginViewModel(phoneNumberUtil, adminRepository, stringResourceProvider, mainDispatcher, authValidatorUtil);
  }
}
