/*
 * Declares one method an implementer uses to inject UploadDocumentFragment members.
 */
package com.solveren.tise.payment.view.uploadDocument;

public interface UploadDocumentFragment_GeneratedInjector {
  void injectUploadDocumentFragment(UploadDocumentFragment uploadDocumentFragment);
}
