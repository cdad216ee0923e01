/*
 * Fills the injectable fields of an existing CreateEditCameraActivity. The constructor and create
 * store seven providers. injectMembers takes one value from each provider and first sets the six
 * fields inherited from BaseAppCompatActivity, using that class's own static injector methods. It
 * then sets advertFileManager through the static injectAdvertFileManager. The providers are
 * queried again on every injectMembers call, so whether two activities share an object depends on
 * each provider's scope.
 */
package com.solveren.tise.create.view.mediapicker;

import com.solveren.tise.activities.BaseAppCompatActivity_MembersInjector;
import com.solveren.tise.createedit.utils.AdvertFileManager;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEditCameraActivity_MembersInjector implements MembersInjector<CreateEditCameraActivity> {
  /**
   * The first six providers feed fields inherited from the base activity.
   * advertFileManagerProvider, the last one, feeds the one field this injector assigns itself.
   */
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<AdvertFileManager> advertFileManagerProvider;

  public CreateEditCameraActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AdvertFileManager> advertFileManagerProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.advertFileManagerProvider = advertFileManagerProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers depend only
   * on injectMembers.
   */
  public static MembersInjector<CreateEditCameraActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AdvertFileManager> advertFileManagerProvider) {
    return new CreateEditCameraActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, advertFileManagerProvider);
  }

  /**
   * Inherited fields are set before advertFileManager, so the subclass field is the last one
   * written. Adding a new injected field to either class means adding a provider, a constructor
   * and create parameter, and a line here.
   */
  @Override
  public void injectMembers(CreateEditCameraActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // Uses the same public static setter that other code can call to assign this field without
    // going through the providers.
    injectAdvertFileManager(instance, advertFileManagerProvider.get());
  }

  /**
   * Writes the field directly, so advertFileManager must stay visible to this package. No null
   * check is made, so a null argument is stored as is.
   */
  public static void injectAdvertFileManager(CreateEditCameraActivity instance,
      AdvertFileManager advertFileManager) {
    instance.advertFileManager = advertFileManager;
  }
}
