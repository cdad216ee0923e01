/*
 * Declares the method that injects dependencies into a RespondTradePayoutInfoFragment instance.
 */
package com.solveren.tise.bid.respond.view.fragments;

public interface RespondTradePayoutInfoFragment_GeneratedInjector {
  void injectRespondTradePayoutInfoFragment(RespondTradePayoutInfoFragment respondTradePayoutInfoFragment);
}
