/*
 * Builds PaymentViewModel instances from two providers: string resources and a payment repository.
 * get fetches one value from each and passes them to the static newInstance, which calls the view
 * model's constructor in the same order.
 */
package com.solveren.tise.payment.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.repo.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public PaymentViewModel_Factory(Provider<StringResourceProvider> stringResourceProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.stringResourceProvider = stringResourceProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  // Each call fetches from both providers again and returns a new view model; nothing is retained
  // between calls.
  @Override
  public PaymentViewModel get() {
    return newInstance(stringResourceProvider.get(), paymentRepositoryProvider.get());
  }

  public static PaymentViewModel_Factory create(
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PaymentViewModel_Factory(stringResourceProvider, paymentRepositoryProvider);
  }

  // Lets callers with both dependencies build the view model without providers. The order must
  // stay aligned with PaymentViewModel's constructor.
  public static PaymentViewModel newInstance(StringResourceProvider stringResourceProvider,
      PaymentRepository paymentRepository) {
    return new PaymentViewModel(stringResourceProvider, paymentRepository);
  }
}
