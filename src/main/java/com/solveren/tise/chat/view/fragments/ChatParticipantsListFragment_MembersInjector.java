/*
 * Fills a ChatParticipantsListFragment's searchRepository and userPrefHelper fields through
 * Dagger's MembersInjector contract. Both Providers are held from construction, and create is a
 * static shortcut to the constructor. Each injectMembers call draws one value from each Provider
 * and passes it to a matching static setter. The setters assign the fields directly and can be
 * used without an injector instance.
 */
package com.solveren.tise.chat.view.fragments;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.SearchRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatParticipantsListFragment_MembersInjector implements MembersInjector<ChatParticipantsListFragment> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public ChatParticipantsListFragment_MembersInjector(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  public static MembersInjector<ChatParticipantsListFragment> create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new ChatParticipantsListFragment_MembersInjector(searchRepositoryProvider, userPrefHelperProvider);
  }

  @Override
  public void injectMembers(ChatParticipantsListFragment instance) {
    // The search repository is set before the user preference helper, and each get runs once per
    // injection, so a fresh or shared object depends only on the Provider's scoping.
    injectSearchRepository(instance, searchRepositoryProvider.get());
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. No other state is
   * touched.
   */
  public static void injectSearchRepository(ChatParticipantsListFragment instance,
      SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectUserPrefHelper(ChatParticipantsListFragment instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }
}
