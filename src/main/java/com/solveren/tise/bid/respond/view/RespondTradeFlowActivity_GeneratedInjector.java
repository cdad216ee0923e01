/*
 * Declares the method that injects dependencies into a RespondTradeFlowActivity.
 */
package com.solveren.tise.bid.respond.view;

public interface RespondTradeFlowActivity_GeneratedInjector {
  void injectRespondTradeFlowActivity(RespondTradeFlowActivity respondTradeFlowActivity);
}
