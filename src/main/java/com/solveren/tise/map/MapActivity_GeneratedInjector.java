/*
 * Contract a component implements to inject dependencies into MapActivity.
 */
package com.solveren.tise.map;

public interface MapActivity_GeneratedInjector {
  void injectMapActivity(MapActivity mapActivity);
}
