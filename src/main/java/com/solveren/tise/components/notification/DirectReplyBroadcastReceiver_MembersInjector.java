/*
 * Fills three fields of a DirectReplyBroadcastReceiver from Dagger providers. The constructor or
 * create stores the providers, and each injectMembers call fetches one value from every provider
 * and hands it to a static setter that writes the receiver's field directly. The setters can also
 * be called on their own to set a single field. The only state kept between calls is the set of
 * providers, so one injector can fill many receivers.
 */
package com.solveren.tise.components.notification;

import com.solveren.tise.domain.repo.ChatRepository;
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DirectReplyBroadcastReceiver_MembersInjector implements MembersInjector<DirectReplyBroadcastReceiver> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  public DirectReplyBroadcastReceiver_MembersInjector(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Static factory that only forwards to the constructor and keeps no state of its own.
   */
  public static MembersInjector<DirectReplyBroadcastReceiver> create(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    return new DirectReplyBroadcastReceiver_MembersInjector(coroutineScopeProvider, mainDispatcherProvider, chatRepositoryProvider);
  }

  @Override
  public void injectMembers(DirectReplyBroadcastReceiver instance) {
    // get() runs again on every injection, so two receivers get the same or separate objects
    // depending on how each binding is scoped. A null instance throws NullPointerException in the
    // first setter, after the scope has already been fetched.
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  /**
   * The qualifier annotation ties this field to the AppCoroutineScope-qualified CoroutineScope
   * binding rather than any unqualified scope.
   */
  @AppCoroutineScope
  public static void injectCoroutineScope(DirectReplyBroadcastReceiver instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  public static void injectMainDispatcher(DirectReplyBroadcastReceiver instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectChatRepository(DirectReplyBroadcastReceiver instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
