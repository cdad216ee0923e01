/*
 * Supplies the key set marker for PurchaseGiftCardViewModel by delegating to KeyModule.provide,
 * through one shared instance.
 */
package com.solveren.tise.giftcard.viewmodel;

import dagger.internal.Factory;

public final class PurchaseGiftCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the single instance from the holder class, which the JVM initializes on first access.
   */
  public static PurchaseGiftCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates so the marker value lives only in KeyModule; get() boxes the result into a Boolean.
   */
  public static boolean provide() {
    return PurchaseGiftCardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PurchaseGiftCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseGiftCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
