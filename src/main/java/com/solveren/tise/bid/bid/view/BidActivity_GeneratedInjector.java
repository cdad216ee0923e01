/*
 * Lets a component inject dependencies into a BidActivity.
 */
package com.solveren.tise.bid.bid.view;

public interface BidActivity_GeneratedInjector {
  void injectBidActivity(BidActivity bidActivity);
}
