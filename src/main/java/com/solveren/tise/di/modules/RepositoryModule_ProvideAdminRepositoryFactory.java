/*
 * Supplies an AdminRepository for Dagger by calling RepositoryModule.provideAdminRepository with
 * an AdminService and a CoroutineDispatcher. The constructor only stores the Providers. get()
 * resolves the service and then the dispatcher and hands both to the static
 * provideAdminRepository, which rejects a null module result with NullPointerException. This class
 * caches nothing, so every get() produces whatever the module returns on that call.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.AdminService;
import com.solveren.tise.domain.repo.AdminRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideAdminRepositoryFactory implements Factory<AdminRepository> {
  private final RepositoryModule module;

  private final Provider<AdminService> adminServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideAdminRepositoryFactory(RepositoryModule module,
      Provider<AdminService> adminServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.adminServiceProvider = adminServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AdminRepository get() {
    // A new call re-queries both Providers and the module, with no reuse of an earlier result.
    return provideAdminRepository(module, adminServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideAdminRepositoryFactory create(RepositoryModule module,
      Provider<AdminService> adminServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideAdminRepositoryFactory(module, adminServiceProvider, ioDispatcherProvider);
  }

  public static AdminRepository provideAdminRepository(RepositoryModule instance,
      AdminService adminService, CoroutineDispatcher ioDispatcher) {
    // A null result stops here with NullPointerException instead of reaching code that depends on
    // AdminRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideAdminRepository(adminService, ioDispatcher));
  }
}
