/*
 * Supplies KeyModule's boolean to Dagger as a Factory. create returns one shared instance kept in
 * InstanceHolder. get and provide both forward to
 * ChatGroupInfoViewModel_HiltModules.KeyModule.provide, so they always yield true.
 */
package com.solveren.tise.chat.viewmodel;

import dagger.internal.Factory;

public final class ChatGroupInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatGroupInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatGroupInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds the shared instance only when the holder class is first initialized,
   * which the JVM makes thread-safe.
   */
  private static final class InstanceHolder {
    private static final ChatGroupInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatGroupInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
