/*
 * Declares one method an implementer uses to inject UploadSuccessFragment members.
 */
package com.solveren.tise.payment.view.uploadDocument;

public interface UploadSuccessFragment_GeneratedInjector {
  void injectUploadSuccessFragment(UploadSuccessFragment uploadSuccessFragment);
}
