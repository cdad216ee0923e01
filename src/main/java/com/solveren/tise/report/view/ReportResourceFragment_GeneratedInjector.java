/*
 * Declares one method that injects dependencies into a given ReportResourceFragment.
 */
package com.solveren.tise.report.view;

public interface ReportResourceFragment_GeneratedInjector {
  void injectReportResourceFragment(ReportResourceFragment reportResourceFragment);
}
