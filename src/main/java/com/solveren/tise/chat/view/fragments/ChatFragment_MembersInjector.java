/*
 * Sets a ChatFragment's appLinkParser field through Dagger's MembersInjector contract. create
 * wraps the given Provider in a new injector. Each injectMembers call asks that Provider for a
 * parser and hands it to the static setter, which can also be called on its own without an
 * injector.
 */
package com.solveren.tise.chat.view.fragments;

import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  public ChatFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider) {
    return new ChatFragment_MembersInjector(appLinkParserProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // A parser is requested from the Provider on every call, so whether fragments share one
    // depends on how that Provider is scoped.
    injectAppLinkParser(instance, appLinkParserProvider.get());
  }

  /**
   * The field is written directly, so it must be reachable from this package. The value is stored
   * exactly as passed.
   */
  public static void injectAppLinkParser(ChatFragment instance, IAppLinkParser appLinkParser) {
    instance.appLinkParser = appLinkParser;
  }
}
