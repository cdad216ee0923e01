/*
 * Builds DirectShareViewModel instances from a ChatRepository and two CoroutineDispatchers. get()
 * reads the three providers and hands the values to newInstance, which calls the constructor.
 * create() and newInstance are static, so a component can either wire the factory or build the
 * view model directly.
 */
package com.solveren.tise.directshare.viewmodel;

import com.solveren.tise.domain.repo.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DirectShareViewModel_Factory implements Factory<DirectShareViewModel> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Both dispatchers have the type CoroutineDispatcher, so only field and parameter order tells
   * the IO one from the main one. Swapping the two arguments would still compile.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public DirectShareViewModel_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DirectShareViewModel get() {
    return newInstance(chatRepositoryProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static DirectShareViewModel_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new DirectShareViewModel_Factory(chatRepositoryProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static DirectShareViewModel newInstance(ChatRepository chatRepository,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
    return new DirectShareViewModel(chatRepository, ioDispatcher, mainDispatcher);
  }
}
