/*
 * Declares one method that takes the PromoPackageActivity to be injected.
 */
package com.solveren.tise.activities;

public interface PromoPackageActivity_GeneratedInjector {
  void injectPromoPackageActivity(PromoPackageActivity activity);
}
