/*
 * Declares the one method a component calls to inject a SimilarSoldAdsActivity.
 */
package com.solveren.tise.similarsoldads.view;

public interface SimilarSoldAdsActivity_GeneratedInjector {
  void injectSimilarSoldAdsActivity(SimilarSoldAdsActivity similarSoldAdsActivity);
}
