/*
 * Builds MediaStoreDataSource instances for Dagger's dependency graph. The factory holds two
 * providers. Each get() call pulls a ContentResolver and a DateFormatter from them and hands both
 * to newInstance, which calls the constructor directly.
 */
package com.solveren.tise.data.datasource;

import android.content.ContentResolver;

import com.solveren.tise.domain.helpers.dateformat.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaStoreDataSource_Factory implements Factory<MediaStoreDataSource> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  public MediaStoreDataSource_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public MediaStoreDataSource get() {
    // The providers are queried on every call, so whether the resolver and formatter are shared or
    // freshly made depends on how those providers are scoped, not on this factory.
    return newInstance(contentResolverProvider.get(), dateFormatterProvider.get());
  }

  public static MediaStoreDataSource_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new MediaStoreDataSource_Factory(contentResolverProvider, dateFormatterProvider);
  }

  public static MediaStoreDataSource newInstance(ContentResolver contentResolver,
      DateFormatter dateFormatter) {
    return new MediaStoreDataSource(contentResolver, dateFormatter);
  }
}
