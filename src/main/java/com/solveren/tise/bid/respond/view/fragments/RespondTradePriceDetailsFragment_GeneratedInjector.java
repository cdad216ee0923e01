/*
 * Declares the method that injects dependencies into a RespondTradePriceDetailsFragment instance.
 */
package com.solveren.tise.bid.respond.view.fragments;

public interface RespondTradePriceDetailsFragment_GeneratedInjector {
  void injectRespondTradePriceDetailsFragment(RespondTradePriceDetailsFragment respondTradePriceDetailsFragment);
}
