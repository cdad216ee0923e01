/*
 * Contract a component implements to inject dependencies into BottomSheetMapActivity.
 */
package com.solveren.tise.map;

public interface BottomSheetMapActivity_GeneratedInjector {
  void injectBottomSheetMapActivity(BottomSheetMapActivity bottomSheetMapActivity);
}
