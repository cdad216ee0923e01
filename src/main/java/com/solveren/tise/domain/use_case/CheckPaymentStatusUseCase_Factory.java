/*
 * Builds CheckPaymentStatusUseCase instances for injection. Each time get runs, it asks the Stripe
 * repository, coroutine scope and main dispatcher providers for a value. It passes them, in that
 * order, to newInstance, which calls the constructor, so every get yields a new use case.
 */
package com.solveren.tise.domain.use_case;

import com.solveren.tise.domain.repo.StripeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CheckPaymentStatusUseCase_Factory implements Factory<CheckPaymentStatusUseCase> {
  private final Provider<StripeRepository> stripeRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Supplies the use case's mainDispatcher argument. It is typed only as CoroutineDispatcher, so
   * which dispatcher arrives depends on how this Provider is bound.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public CheckPaymentStatusUseCase_Factory(Provider<StripeRepository> stripeRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.stripeRepositoryProvider = stripeRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public CheckPaymentStatusUseCase get() {
    return newInstance(stripeRepositoryProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get());
  }

  public static CheckPaymentStatusUseCase_Factory create(
      Provider<StripeRepository> stripeRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new CheckPaymentStatusUseCase_Factory(stripeRepositoryProvider, coroutineScopeProvider, mainDispatcherProvider);
  }

  /**
   * The argument order matches the CheckPaymentStatusUseCase constructor: repository, scope, then
   * dispatcher.
   */
  public static CheckPaymentStatusUseCase newInstance(StripeRepository stripeRepository,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher) {
    return new CheckPaymentStatusUseCase(stripeRepository, coroutineScope, mainDispatcher);
  }
}
