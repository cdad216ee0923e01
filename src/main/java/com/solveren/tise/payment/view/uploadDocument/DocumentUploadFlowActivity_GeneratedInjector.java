/*
 * Declares one method an implementer uses to inject DocumentUploadFlowActivity members.
 */
package com.solveren.tise.payment.view.uploadDocument;

public interface DocumentUploadFlowActivity_GeneratedInjector {
  void injectDocumentUploadFlowActivity(DocumentUploadFlowActivity documentUploadFlowActivity);
}
