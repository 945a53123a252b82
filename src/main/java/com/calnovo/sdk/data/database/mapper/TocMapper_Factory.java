/*
 * Supplies TocMapper objects through one shared factory instance; each get call builds a new
 * mapper that needs no dependencies.
 */
package com.calnovo.sdk.data.database.mapper;

import dagger.internal.Factory;

public final class TocMapper_Factory implements Factory<TocMapper> {
  private static final TocMapper_Factory INSTANCE = new TocMapper_Factory();

  public static TocMapper_Factory create() {
    return INSTANCE;
  }

  public static TocMapper newInstance() {
    return new TocMapper();
  }

  @Override
  public TocMapper get() {
    return newInstance();
  }
}
