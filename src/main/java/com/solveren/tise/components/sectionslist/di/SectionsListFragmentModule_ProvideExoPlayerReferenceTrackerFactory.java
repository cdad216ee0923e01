/*
 * Supplies an ExoPlayerReferenceTracker that SectionsListFragmentModule builds from the current
 * fragment. Each get call asks the fragment provider again and routes the fragment through
 * provideExoPlayerReferenceTracker, which throws rather than return null, and no tracker is kept
 * between calls.
 */
package com.solveren.tise.components.sectionslist.di;

import androidx.fragment.app.Fragment;

import com.solveren.tise.utils.ExoPlayerReferenceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SectionsListFragmentModule_ProvideExoPlayerReferenceTrackerFactory implements Factory<ExoPlayerReferenceTracker> {
  private final SectionsListFragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public SectionsListFragmentModule_ProvideExoPlayerReferenceTrackerFactory(
      SectionsListFragmentModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ExoPlayerReferenceTracker get() {
    return provideExoPlayerReferenceTracker(module, fragmentProvider.get());
  }

  public static SectionsListFragmentModule_ProvideExoPlayerReferenceTrackerFactory create(
      SectionsListFragmentModule module, Provider<Fragment> fragmentProvider) {
    return new SectionsListFragmentModule_ProvideExoPlayerReferenceTrackerFactory(module, fragmentProvider);
  }

  /**
   * Static form for a caller that holds a concrete fragment and has no Provider; the module's
   * result is null-checked before it is returned.
   */
  public static ExoPlayerReferenceTracker provideExoPlayerReferenceTracker(
      SectionsListFragmentModule instance, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayerReferenceTracker(fragment));
  }
}
