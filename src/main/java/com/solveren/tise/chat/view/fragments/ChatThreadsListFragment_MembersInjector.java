/*
 * Fills a ChatThreadsListFragment with a chat repository, a file helper and a user preference
 * helper through Dagger's MembersInjector contract. The three Providers are fixed at construction.
 * Each injectMembers call asks every Provider once and routes each value through its own static
 * setter, in the order repository, file helper, user preferences. The setters can also be called
 * directly, for example to hand a fragment test values without building an injector.
 */
package com.solveren.tise.chat.view.fragments;

import com.solveren.tise.domain.helpers.FileHelper;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.ChatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatThreadsListFragment_MembersInjector implements MembersInjector<ChatThreadsListFragment> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public ChatThreadsListFragment_MembersInjector(
      Provider<ChatRepository> chatRepositoryProvider, Provider<FileHelper> fileHelperProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  public static MembersInjector<ChatThreadsListFragment> create(
      Provider<ChatRepository> chatRepositoryProvider, Provider<FileHelper> fileHelperProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new ChatThreadsListFragment_MembersInjector(chatRepositoryProvider, fileHelperProvider, userPrefHelperProvider);
  }

  @Override
  public void injectMembers(ChatThreadsListFragment instance) {
    // Each Provider is asked during every injection, so injecting two fragments calls get twice on
    // each. Whether they share objects is left to the Providers.
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectFileHelper(instance, fileHelperProvider.get());
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
  }

  public static void injectChatRepository(ChatThreadsListFragment instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  /**
   * Like the other setters, this writes the package-visible field directly and does nothing else.
   */
  public static void injectFileHelper(ChatThreadsListFragment instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }

  public static void injectUserPrefHelper(ChatThreadsListFragment instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }
}
