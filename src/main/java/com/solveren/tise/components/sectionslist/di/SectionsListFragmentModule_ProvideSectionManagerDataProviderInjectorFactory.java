/*
 * Supplies the SectionManagerDataProviderInjector that SectionsListFragmentModule assembles from a
 * fragment, an AdvertRepository, a UDLRepository and a UserRepository. The module and the four
 * providers are stored at construction. Each get call asks the providers in that order and passes
 * the values through the static provideSectionManagerDataProviderInjector, which turns a null
 * result from the module into a NullPointerException. ProvideDelegatesManagerFactory takes this
 * type as one of its inputs.
 */
package com.solveren.tise.components.sectionslist.di;

import androidx.fragment.app.Fragment;

import com.solveren.tise.components.sectionslist.managers.dataproviders.SectionManagerDataProviderInjector;
import com.solveren.tise.domain.repo.AdvertRepository;
import com.solveren.tise.domain.repo.UDLRepository;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SectionsListFragmentModule_ProvideSectionManagerDataProviderInjectorFactory implements Factory<SectionManagerDataProviderInjector> {
  private final SectionsListFragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  private final Provider<UDLRepository> udlRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores the providers without calling them, so no repository is fetched until get runs.
   */
  public SectionsListFragmentModule_ProvideSectionManagerDataProviderInjectorFactory(
      SectionsListFragmentModule module, Provider<Fragment> fragmentProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.udlRepositoryProvider = udlRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SectionManagerDataProviderInjector get() {
    // Builds a new injector on every call. Two calls mean two module invocations, and each of the
    // four providers is asked twice.
    return provideSectionManagerDataProviderInjector(module, fragmentProvider.get(), advertRepositoryProvider.get(), udlRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SectionsListFragmentModule_ProvideSectionManagerDataProviderInjectorFactory create(
      SectionsListFragmentModule module, Provider<Fragment> fragmentProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SectionsListFragmentModule_ProvideSectionManagerDataProviderInjectorFactory(module, fragmentProvider, advertRepositoryProvider, udlRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Static shortcut for a caller with concrete values; a null returned by the module fails here,
   * at construction time, rather than later where the injector is used.
   */
  public static SectionManagerDataProviderInjector provideSectionManagerDataProviderInjector(
      SectionsListFragmentModule instance, Fragment fragment, AdvertRepository advertRepository,
      UDLRepository udlRepository, UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionManagerDataProviderInjector(fragment, advertRepository, udlRepository, userRepository));
  }
}
