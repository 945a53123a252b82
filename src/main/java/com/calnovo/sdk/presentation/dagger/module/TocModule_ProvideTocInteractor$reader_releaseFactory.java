/*
 * Builds the table-of-contents interactor for injection from the database repository, a TocMapper
 * and the plain-contents interactor. get() resolves these providers and hands them to TocModule
 * through the static provide method, which checks that the result is non-null. This sits above the
 * plain-contents chain: the interactor type it consumes is itself built from the search
 * repository, the story view interactor and the manager.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor;
import com.calnovo.sdk.data.database.mapper.TocMapper;
import com.calnovo.sdk.domain.interactor.TocInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TocModule_ProvideTocInteractor$reader_releaseFactory implements Factory<TocInteractor> {
  private final TocModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * This is the database-layer TocMapper from com.calnovo.sdk.data.database.mapper, not the
   * presentation TocMapper that the presenter factory takes.
   */
  private final Provider<TocMapper> tocMapperProvider;

  private final Provider<StoryPlainContentsInteractor> storyPlainContentsInteractorProvider;

  public TocModule_ProvideTocInteractor$reader_releaseFactory(TocModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<TocMapper> tocMapperProvider,
      Provider<StoryPlainContentsInteractor> storyPlainContentsInteractorProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.tocMapperProvider = tocMapperProvider;
    this.storyPlainContentsInteractorProvider = storyPlainContentsInteractorProvider;
  }

  @Override
  public TocInteractor get()  {
    // Resolving the plain-contents provider may in turn resolve that interactor's own four
    // dependencies before the module is called.
    return provideTocInteractor$reader_release(module, databaseRepositoryProvider.get(), tocMapperProvider.get(), storyPlainContentsInteractorProvider.get());
  }

  public static TocModule_ProvideTocInteractor$reader_releaseFactory create(TocModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<TocMapper> tocMapperProvider,
      Provider<StoryPlainContentsInteractor> storyPlainContentsInteractorProvider) {
    return new TocModule_ProvideTocInteractor$reader_releaseFactory(module, databaseRepositoryProvider, tocMapperProvider, storyPlainContentsInteractorProvider);
  }

  public static TocInteractor provideTocInteractor$reader_release(TocModule instance,
      DatabaseRepository databaseRepository, TocMapper tocMapper,
      StoryPlainContentsInteractor storyPlainContentsInteractor)  {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTocInteractor$app_release(databaseRepository, tocMapper, storyPlainContentsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
