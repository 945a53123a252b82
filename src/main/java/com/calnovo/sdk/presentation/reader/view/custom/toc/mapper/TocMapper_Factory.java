/*
 * Dagger factory for TocMapper: create always returns the one shared factory, while get builds a
 * new mapper on every call.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc.mapper;

import dagger.internal.Factory;

/**
 * Factory for the presentation TocMapper; it holds no state, so one factory serves every caller.
 */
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
