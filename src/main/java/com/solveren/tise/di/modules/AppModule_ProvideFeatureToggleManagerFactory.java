/*
 * Supplies a FeatureToggleManager by gathering a CoroutineScope, a CoroutineDispatcher, a
 * MiscellaneousRepository and a SharedPreferences from providers. It passes them, in that order,
 * to AppModule.provideFeatureToggleManager. Providers are read only inside get(), so creating the
 * factory has no side effects, and a null return from the module is turned into an exception.
 */
package com.solveren.tise.di.modules;

import android.content.SharedPreferences;

import com.solveren.tise.data.manager.featuretoggles.FeatureToggleManager;
import com.solveren.tise.domain.repo.MiscellaneousRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideFeatureToggleManagerFactory implements Factory<FeatureToggleManager> {
  private final AppModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<MiscellaneousRepository> miscellaneousRepositoryProvider;

  /**
   * Typed only as SharedPreferences, like the constants and draft factories in this package, so
   * which store arrives here is settled by the wiring that supplies the provider, not by this
   * class.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideFeatureToggleManagerFactory(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<MiscellaneousRepository> miscellaneousRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.miscellaneousRepositoryProvider = miscellaneousRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FeatureToggleManager get() {
    // Providers are queried left to right in argument order; an exception from one leaves the
    // later ones uncalled, and no manager is built.
    return provideFeatureToggleManager(module, coroutineScopeProvider.get(), mainDispatcherProvider.get(), miscellaneousRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideFeatureToggleManagerFactory create(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<MiscellaneousRepository> miscellaneousRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideFeatureToggleManagerFactory(module, coroutineScopeProvider, mainDispatcherProvider, miscellaneousRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Lets a caller that already holds resolved instances skip the providers.
   */
  public static FeatureToggleManager provideFeatureToggleManager(AppModule instance,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      MiscellaneousRepository miscellaneousRepository, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureToggleManager(coroutineScope, mainDispatcher, miscellaneousRepository, sharedPreferences));
  }
}
