/*
 * Interface that lets a TiseGmsMessageService request injection of its own fields.
 */
package com.solveren.tise.components.notification;

public interface TiseGmsMessageService_GeneratedInjector {
  void injectTiseGmsMessageService(TiseGmsMessageService tiseGmsMessageService);
}
