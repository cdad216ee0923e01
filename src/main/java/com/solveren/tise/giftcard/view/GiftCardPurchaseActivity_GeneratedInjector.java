/*
 * Declares one method that takes a GiftCardPurchaseActivity so an implementer can inject its
 * fields.
 */
package com.solveren.tise.giftcard.view;

public interface GiftCardPurchaseActivity_GeneratedInjector {
  void injectGiftCardPurchaseActivity(GiftCardPurchaseActivity giftCardPurchaseActivity);
}
