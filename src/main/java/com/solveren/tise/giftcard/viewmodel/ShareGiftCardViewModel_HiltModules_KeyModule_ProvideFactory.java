/*
 * Supplies the key set marker for ShareGiftCardViewModel by delegating to KeyModule.provide,
 * through one shared instance.
 */
package com.solveren.tise.giftcard.viewmodel;

import dagger.internal.Factory;

public final class ShareGiftCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the holder's single instance, created when the holder class is first touched.
   */
  public static ShareGiftCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates so the marker value is defined once in KeyModule; get() boxes it into a Boolean.
   */
  public static boolean provide() {
    return ShareGiftCardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ShareGiftCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShareGiftCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
