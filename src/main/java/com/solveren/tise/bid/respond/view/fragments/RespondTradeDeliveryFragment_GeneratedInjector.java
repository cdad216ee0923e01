/*
 * Declares the method that injects dependencies into a RespondTradeDeliveryFragment.
 */
package com.solveren.tise.bid.respond.view.fragments;

public interface RespondTradeDeliveryFragment_GeneratedInjector {
  void injectRespondTradeDeliveryFragment(RespondTradeDeliveryFragment respondTradeDeliveryFragment);
}
