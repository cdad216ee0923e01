/*
 * Builds a PaymentRepository from a PaymentApiService and an I/O CoroutineDispatcher, fetched from
 * providers inside get() and handed to RepositoryModule.providePaymentRepository. The static
 * providePaymentRepository takes already-resolved arguments and bypasses the providers.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.PaymentApiService;
import com.solveren.tise.domain.repo.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final RepositoryModule module;

  /**
   * Payment service provider; it is untouched until get() runs.
   */
  private final Provider<PaymentApiService> paymentApiServiceProvider;

  /**
   * Dispatcher provider forwarded to the module.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvidePaymentRepositoryFactory(RepositoryModule module,
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.paymentApiServiceProvider = paymentApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PaymentRepository get() {
    // Each call resolves both dependencies in argument order and calls the module again, with no
    // caching here.
    return providePaymentRepository(module, paymentApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvidePaymentRepositoryFactory create(RepositoryModule module,
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Static counterpart of the constructor.
    return new RepositoryModule_ProvidePaymentRepositoryFactory(module, paymentApiServiceProvider, ioDispatcherProvider);
  }

  public static PaymentRepository providePaymentRepository(RepositoryModule instance,
      PaymentApiService paymentApiService, CoroutineDispatcher ioDispatcher) {
    // Fails with NullPointerException if the module returns null, so injection never yields a null
    // PaymentRepository.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentRepository(paymentApiService, ioDispatcher));
  }
}
