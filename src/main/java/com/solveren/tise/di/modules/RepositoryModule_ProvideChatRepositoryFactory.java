/*
 * Builds a ChatRepository on request by pulling a Context, a UserPrefHelper, a ChatService, a Gson
 * and an I/O CoroutineDispatcher from stored providers and handing them to
 * RepositoryModule.provideChatRepository. The constructor only stores the providers, so no
 * dependency is resolved until get() runs. The static provideChatRepository lets wiring code skip
 * the providers and pass already-resolved instances directly.
 */
package com.solveren.tise.di.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.solveren.tise.data.remote.services.ChatService;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.ChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideChatRepositoryFactory implements Factory<ChatRepository> {
  /**
   * Receiver of provideChatRepository; the factory only gathers arguments, and the module decides
   * how the repository is built.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideChatRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<ChatService> chatServiceProvider, Provider<Gson> gsonProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.gsonProvider = gsonProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ChatRepository get() {
    // Every call resolves all five providers again, left to right in argument order, and calls the
    // module again; no instance is cached here, so any sharing depends on how the providers are
    // scoped.
    return provideChatRepository(module, contextProvider.get(), userPrefHelperProvider.get(), chatServiceProvider.get(), gsonProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Gives the same result as the constructor, so wiring code can build the factory without naming
   * the constructor.
   */
  public static RepositoryModule_ProvideChatRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<ChatService> chatServiceProvider, Provider<Gson> gsonProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideChatRepositoryFactory(module, contextProvider, userPrefHelperProvider, chatServiceProvider, gsonProvider, ioDispatcherProvider);
  }

  public static ChatRepository provideChatRepository(RepositoryModule instance, Context context,
      UserPrefHelper userPrefHelper, ChatService chatService, Gson gson,
      CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out a null ChatRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepository(context, userPrefHelper, chatService, gson, ioDispatcher));
  }
}
