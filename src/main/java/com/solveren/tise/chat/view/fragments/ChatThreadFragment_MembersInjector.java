/*
 * Injects three dependencies into a ChatThreadFragment: an app link parser, a user preference
 * helper and a notification service helper. Each injectMembers call draws one value from each held
 * Provider, in that order. The parser goes through BaseFragment_MembersInjector's static setter,
 * while the other two use setters declared here. This class has no setter of its own for the
 * parser.
 */
package com.solveren.tise.chat.view.fragments;

import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.utils.NotificationServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatThreadFragment_MembersInjector implements MembersInjector<ChatThreadFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<NotificationServiceHelper> notificationServiceHelperProvider;

  public ChatThreadFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<NotificationServiceHelper> notificationServiceHelperProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.notificationServiceHelperProvider = notificationServiceHelperProvider;
  }

  /**
   * The Provider arguments are stored in the same order the constructor takes them. Swapping two
   * of the same type would compile but would feed the wrong values.
   */
  public static MembersInjector<ChatThreadFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider, Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<NotificationServiceHelper> notificationServiceHelperProvider) {
    return new ChatThreadFragment_MembersInjector(appLinkParserProvider, userPrefHelperProvider, notificationServiceHelperProvider);
  }

  @Override
  public void injectMembers(ChatThreadFragment instance) {
    // Reusing another injector's setter means ChatThreadFragment must be assignable to that
    // setter's parameter type. If the fragment's type no longer fits, this call stops compiling.
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
    injectNotificationServiceHelper(instance, notificationServiceHelperProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package. Other callers may use
   * this setter without an injector instance.
   */
  public static void injectUserPrefHelper(ChatThreadFragment instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }

  public static void injectNotificationServiceHelper(ChatThreadFragment instance,
      NotificationServiceHelper notificationServiceHelper) {
    instance.notificationServiceHelper = notificationServiceHelper;
  }
}
