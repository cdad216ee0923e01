/*
 * Sets the three dependency fields of a FileUploadWorker that already exists. injectMembers takes
 * one instance from each stored provider and passes it to the matching static setter.
 * FileUploadWorker_Factory also calls these static setters directly with values from its own
 * providers.
 */
package com.solveren.tise.background;

import com.solveren.tise.create.helper.DraftHelper;
import com.solveren.tise.domain.repo.FileUploadRepository;
import com.solveren.tise.utils.NotificationServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileUploadWorker_MembersInjector implements MembersInjector<FileUploadWorker> {
  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private final Provider<DraftHelper> draftHelperProvider;

  private final Provider<NotificationServiceHelper> notificationServiceHelperProvider;

  public FileUploadWorker_MembersInjector(
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider,
      Provider<NotificationServiceHelper> notificationServiceHelperProvider) {
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.draftHelperProvider = draftHelperProvider;
    this.notificationServiceHelperProvider = notificationServiceHelperProvider;
  }

  public static MembersInjector<FileUploadWorker> create(
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider,
      Provider<NotificationServiceHelper> notificationServiceHelperProvider) {
    return new FileUploadWorker_MembersInjector(fileUploadRepositoryProvider, draftHelperProvider, notificationServiceHelperProvider);
  }

  /**
   * Calls each provider once per invocation and assigns the results in a fixed order: repository,
   * then draft helper, then notification helper.
   */
  @Override
  public void injectMembers(FileUploadWorker instance) {
    injectFileUploadRepository(instance, fileUploadRepositoryProvider.get());
    injectDraftHelper(instance, draftHelperProvider.get());
    injectNotificationServiceHelper(instance, notificationServiceHelperProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectFileUploadRepository(FileUploadWorker instance,
      FileUploadRepository fileUploadRepository) {
    instance.fileUploadRepository = fileUploadRepository;
  }

  public static void injectDraftHelper(FileUploadWorker instance, DraftHelper draftHelper) {
    instance.draftHelper = draftHelper;
  }

  public static void injectNotificationServiceHelper(FileUploadWorker instance,
      NotificationServiceHelper notificationServiceHelper) {
    instance.notificationServiceHelper = notificationServiceHelper;
  }
}
