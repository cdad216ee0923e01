/*
 * Builds FileUploadWorker instances in two steps: newInstance calls the constructor with the
 * runtime context and parameters, then get sets the upload repository, draft helper and
 * notification helper fields through FileUploadWorker_MembersInjector. The three providers are
 * stored at construction and queried on every get call, so each worker receives whatever instances
 * those providers return at that moment.
 */
package com.solveren.tise.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.solveren.tise.create.helper.DraftHelper;
import com.solveren.tise.domain.repo.FileUploadRepository;
import com.solveren.tise.utils.NotificationServiceHelper;

import javax.inject.Provider;

public final class FileUploadWorker_Factory {
  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private final Provider<DraftHelper> draftHelperProvider;

  private final Provider<NotificationServiceHelper> notificationServiceHelperProvider;

  public FileUploadWorker_Factory(Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider,
      Provider<NotificationServiceHelper> notificationServiceHelperProvider) {
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.draftHelperProvider = draftHelperProvider;
    this.notificationServiceHelperProvider = notificationServiceHelperProvider;
  }

  /**
   * Field assignment has to come after construction because it writes to the object that
   * newInstance returns. The three fields are not set until this method finishes.
   */
  public FileUploadWorker get(Context context, WorkerParameters params) {
    FileUploadWorker instance = newInstance(context, params);
    FileUploadWorker_MembersInjector.injectFileUploadRepository(instance, fileUploadRepositoryProvider.get());
    FileUploadWorker_MembersInjector.injectDraftHelper(instance, draftHelperProvider.get());
    FileUploadWorker_MembersInjector.injectNotificationServiceHelper(instance, notificationServiceHelperProvider.get());
    return instance;
  }

  public static FileUploadWorker_Factory create(
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider,
      Provider<NotificationServiceHelper> notificationServiceHelperProvider) {
    return new FileUploadWorker_Factory(fileUploadRepositoryProvider, draftHelperProvider, notificationServiceHelperProvider);
  }

  /**
   * Builds only the bare worker, so a caller that uses this directly must set the three fields
   * itself.
   */
  public static FileUploadWorker newInstance(Context context, WorkerParameters params) {
    return new FileUploadWorker(context, params);
  }
}
