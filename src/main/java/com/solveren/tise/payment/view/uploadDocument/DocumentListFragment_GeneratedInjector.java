/*
 * Declares one method an implementer uses to inject DocumentListFragment members.
 */
package com.solveren.tise.payment.view.uploadDocument;

public interface DocumentListFragment_GeneratedInjector {
  void injectDocumentListFragment(DocumentListFragment documentListFragment);
}
