/*
 * Declares one method that injects dependencies into a given ReportCommentInputFragment.
 */
package com.solveren.tise.report.view;

public interface ReportCommentInputFragment_GeneratedInjector {
  void injectReportCommentInputFragment(ReportCommentInputFragment reportCommentInputFragment);
}
