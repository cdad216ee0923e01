/*
 * Creates TradeBuyerDataSource objects that take no dependencies. create returns one shared
 * factory held in a nested holder class, and get builds a new data source on each call.
 */
package com.solveren.tise.bid.bid.datasource;

import dagger.internal.Factory;

public final class TradeBuyerDataSource_Factory implements Factory<TradeBuyerDataSource> {
  @Override
  public TradeBuyerDataSource get() {
    return newInstance();
  }

  public static TradeBuyerDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TradeBuyerDataSource newInstance() {
    return new TradeBuyerDataSource();
  }

  /**
   * The JVM does not create the single factory until the holder class is first touched through
   * create.
   */
  private static final class InstanceHolder {
    private static final TradeBuyerDataSource_Factory INSTANCE = new TradeBuyerDataSource_Factory();
  }
}
