/*
 * Builds ReportViewModel instances for Dagger from four Providers: the report and payment
 * repositories, a SharedPreferences, and a UserPrefHelper. Each get() call asks all four Providers
 * for a value and passes the results in constructor order to newInstance, which calls the
 * ReportViewModel constructor. create() is the static way to wire the Providers in. newInstance
 * serves callers that already hold all four dependencies. Because the Providers are read per call,
 * each get() yields a new view model, while sharing of the dependencies is up to each Provider's
 * scope.
 */
package com.solveren.tise.report.viewmodel;

import android.content.SharedPreferences;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.PaymentRepository;
import com.solveren.tise.domain.repo.ReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  /**
   * Supplies the SharedPreferences passed on as constPreferences. Which preferences file this is
   * depends on the Provider handed to create().
   */
  private final Provider<SharedPreferences> constPreferencesProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public ReportViewModel_Factory(Provider<ReportRepository> reportRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SharedPreferences> constPreferencesProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.constPreferencesProvider = constPreferencesProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public ReportViewModel get() {
    // The order is report repository, payment repository, constPreferences, then userPrefHelper.
    // It must match the constructor, although here the four types all differ, so a mix-up would
    // not compile.
    return newInstance(reportRepositoryProvider.get(), paymentRepositoryProvider.get(), constPreferencesProvider.get(), userPrefHelperProvider.get());
  }

  public static ReportViewModel_Factory create(
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SharedPreferences> constPreferencesProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new ReportViewModel_Factory(reportRepositoryProvider, paymentRepositoryProvider, constPreferencesProvider, userPrefHelperProvider);
  }

  public static ReportViewModel newInstance(ReportRepository reportRepository,
      PaymentRepository paymentRepository, SharedPreferences constPreferences,
      UserPrefHelper userPrefHelper) {
    return new ReportViewModel(reportRepository, paymentRepository, constPreferences, userPrefHelper);
  }
}
