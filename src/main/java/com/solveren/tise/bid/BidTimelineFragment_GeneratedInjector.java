/*
 * Lets a component inject dependencies into a BidTimelineFragment.
 */
package com.solveren.tise.bid;

public interface BidTimelineFragment_GeneratedInjector {
  void injectBidTimelineFragment(BidTimelineFragment bidTimelineFragment);
}
