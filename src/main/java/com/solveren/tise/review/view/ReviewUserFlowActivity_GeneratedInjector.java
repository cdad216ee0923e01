/*
 * Declares one method that supplies a ReviewUserFlowActivity with its injected dependencies.
 */
package com.solveren.tise.review.view;

public interface ReviewUserFlowActivity_GeneratedInjector {
  void injectReviewUserFlowActivity(ReviewUserFlowActivity reviewUserFlowActivity);
}
