/*
 * Assembles an AppLauncherFlow from thirteen collaborators, covering session, feature toggles,
 * preferences, coroutines, user data, config, analytics trackers, push-token and payment-status
 * use cases, an Otto event bus and Intercom. Each get() resolves every provider in declaration
 * order and passes the values positionally to the module's provideAppLauncherFlowManager method,
 * which builds the flow; the result is null-checked. The constructor, create, get and the static
 * helper all list the dependencies in the same order, and all thirteen types differ, so a
 * reordering in one place fails to compile.
 */
package com.solveren.tise.di.modules;

import com.squareup.otto.Bus;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.data.manager.featuretoggles.FeatureToggleManager;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.intercom.IntercomHelper;
import com.solveren.tise.domain.managers.config.ConfigDataManager;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.repo.UserRepository;
import com.solveren.tise.domain.use_case.CheckPaymentStatusUseCase;
import com.solveren.tise.domain.use_case.FetchPushTokenUseCase;
import com.solveren.tise.launcher.flows.main.AppLauncherFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideAppLauncherFlowManagerFactory implements Factory<AppLauncherFlow> {
  private final AppModule module;

  /**
   * First dependency resolved on each get(); every later provider is queried only after this one
   * returns.
   */
  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * Forwarded unchanged to the module method; this factory neither creates nor cancels the scope.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * The dispatcher used is whatever CoroutineDispatcher this provider yields; the name
   * mainDispatcher is only the argument label.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigDataManager> configDataManagerProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<FetchPushTokenUseCase> fetchPushTokenUseCaseProvider;

  private final Provider<CheckPaymentStatusUseCase> checkPaymentStatusUseCaseProvider;

  /**
   * An Otto Bus; the factory only forwards it, and any registration happens in the module method
   * or in the flow.
   */
  private final Provider<Bus> eventBusProvider;

  private final Provider<IntercomHelper> intercomHelperProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  /**
   * Stores each provider without calling it, so constructing the factory triggers none of the
   * thirteen dependencies.
   */
  public AppModule_ProvideAppLauncherFlowManagerFactory(AppModule module,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigDataManager> configDataManagerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<FetchPushTokenUseCase> fetchPushTokenUseCaseProvider,
      Provider<CheckPaymentStatusUseCase> checkPaymentStatusUseCaseProvider,
      Provider<Bus> eventBusProvider, Provider<IntercomHelper> intercomHelperProvider,
      Provider<SprigTracker> sprigTrackerProvider) {
    this.module = module;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configDataManagerProvider = configDataManagerProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.fetchPushTokenUseCaseProvider = fetchPushTokenUseCaseProvider;
    this.checkPaymentStatusUseCaseProvider = checkPaymentStatusUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.intercomHelperProvider = intercomHelperProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
  }

  @Override
  public AppLauncherFlow get() {
    // Arguments are evaluated left to right, so the providers run in field order, from session
    // manager to Sprig tracker. Every one is resolved on each call even if the flow uses only
    // some, and an exception in any provider aborts the call before later providers run.
    return provideAppLauncherFlowManager(module, sessionDataManagerProvider.get(), featureToggleManagerProvider.get(), userPrefHelperProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get(), userRepositoryProvider.get(), configDataManagerProvider.get(), mixpanelTrackerProvider.get(), fetchPushTokenUseCaseProvider.get(), checkPaymentStatusUseCaseProvider.get(), eventBusProvider.get(), intercomHelperProvider.get(), sprigTrackerProvider.get());
  }

  /**
   * Delegates to the constructor with the same positional order; keep both in step with the module
   * method's signature when adding or removing a dependency.
   */
  public static AppModule_ProvideAppLauncherFlowManagerFactory create(AppModule module,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigDataManager> configDataManagerProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<FetchPushTokenUseCase> fetchPushTokenUseCaseProvider,
      Provider<CheckPaymentStatusUseCase> checkPaymentStatusUseCaseProvider,
      Provider<Bus> eventBusProvider, Provider<IntercomHelper> intercomHelperProvider,
      Provider<SprigTracker> sprigTrackerProvider) {
    return new AppModule_ProvideAppLauncherFlowManagerFactory(module, sessionDataManagerProvider, featureToggleManagerProvider, userPrefHelperProvider, coroutineScopeProvider, mainDispatcherProvider, userRepositoryProvider, configDataManagerProvider, mixpanelTrackerProvider, fetchPushTokenUseCaseProvider, checkPaymentStatusUseCaseProvider, eventBusProvider, intercomHelperProvider, sprigTrackerProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller can build the flow without a factory instance
   * or providers.
   */
  public static AppLauncherFlow provideAppLauncherFlowManager(AppModule instance,
      SessionDataManager sessionDataManager, FeatureToggleManager featureToggleManager,
      UserPrefHelper userPrefHelper, CoroutineScope coroutineScope,
      CoroutineDispatcher mainDispatcher, UserRepository userRepository,
      ConfigDataManager configDataManager, MixpanelTracker mixpanelTracker,
      FetchPushTokenUseCase fetchPushTokenUseCase,
      CheckPaymentStatusUseCase checkPaymentStatusUseCase, Bus eventBus,
      IntercomHelper intercomHelper, SprigTracker sprigTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // consumer receives a null AppLauncherFlow.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLauncherFlowManager(sessionDataManager, featureToggleManager, userPrefHelper, coroutineScope, mainDispatcher, userRepository, configDataManager, mixpanelTracker, fetchPushTokenUseCase, checkPaymentStatusUseCase, eventBus, intercomHelper, sprigTracker));
  }
}
