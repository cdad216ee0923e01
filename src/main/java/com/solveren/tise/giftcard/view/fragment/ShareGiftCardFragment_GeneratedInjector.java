/*
 * Declares one method that takes a ShareGiftCardFragment so an implementer can inject its fields.
 */
package com.solveren.tise.giftcard.view.fragment;

public interface ShareGiftCardFragment_GeneratedInjector {
  void injectShareGiftCardFragment(ShareGiftCardFragment shareGiftCardFragment);
}
