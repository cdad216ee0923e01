/*
 * Declares one method that injects dependencies into a given ReportActivity.
 */
package com.solveren.tise.report.view;

public interface ReportActivity_GeneratedInjector {
  void injectReportActivity(ReportActivity reportActivity);
}
