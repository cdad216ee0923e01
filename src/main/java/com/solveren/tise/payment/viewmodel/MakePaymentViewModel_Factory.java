/*
 * Builds MakePaymentViewModel instances from three providers: a payment repository, a Stripe
 * repository and a coroutine dispatcher. get reads each provider once and passes the results, in
 * that order, to the static newInstance, which invokes the view model's constructor. create wraps
 * the constructor for static callers.
 */
package com.solveren.tise.payment.viewmodel;

import com.solveren.tise.domain.repo.PaymentRepository;
import com.solveren.tise.domain.repo.StripeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MakePaymentViewModel_Factory implements Factory<MakePaymentViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<StripeRepository> stripeRepositoryProvider;

  // The dispatcher comes in through the constructor, so whichever dispatcher the binding supplies
  // is the one the view model receives.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public MakePaymentViewModel_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<StripeRepository> stripeRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.stripeRepositoryProvider = stripeRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  // No caching: every call fetches from all three providers and returns a new view model.
  @Override
  public MakePaymentViewModel get() {
    return newInstance(paymentRepositoryProvider.get(), stripeRepositoryProvider.get(), mainDispatcherProvider.get());
  }

  public static MakePaymentViewModel_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<StripeRepository> stripeRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new MakePaymentViewModel_Factory(paymentRepositoryProvider, stripeRepositoryProvider, mainDispatcherProvider);
  }

  // The argument order must track MakePaymentViewModel's constructor, because this call is the
  // only place where the dependencies meet that constructor.
  public static MakePaymentViewModel newInstance(PaymentRepository paymentRepository,
      StripeRepository stripeRepository, CoroutineDispatcher mainDispatcher) {
    return new MakePaymentViewModel(paymentRepository, stripeRepository, mainDispatcher);
  }
}
