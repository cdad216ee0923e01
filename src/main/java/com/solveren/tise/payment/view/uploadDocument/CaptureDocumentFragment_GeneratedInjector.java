/*
 * Declares one method an implementer uses to inject CaptureDocumentFragment members.
 */
package com.solveren.tise.payment.view.uploadDocument;

public interface CaptureDocumentFragment_GeneratedInjector {
  void injectCaptureDocumentFragment(CaptureDocumentFragment captureDocumentFragment);
}
