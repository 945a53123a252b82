/*
 * Supplies per-activity bindings for one article reader screen, namely the view given at
 * construction, an ArticleReaderInteractor and the presenter built from them. The presenter
 * receives the same view instance held here through provideHtmlReaderView, plus the SdkNavigator
 * singleton bound in ApplicationModule, so a component using this module must also reach that
 * binding. The view is typed as BaseHtmlReaderContract.View while the presenter is exposed as
 * ArticleReaderContract.Presenter.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor
import com.calnovo.sdk.domain.interactor.ArticleReaderInteractorImpl
import com.calnovo.sdk.domain.repository.ArticleRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.ArticleReaderPresenter
import com.calnovo.sdk.presentation.reader.view.ArticleReaderContract
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import dagger.Module
import dagger.Provides

@Module
class ArticleReaderModule(
    private val view: BaseHtmlReaderContract.View,
) {

    /**
     * Builds the interactor from user and file-system repositories, one per activity scope.
     */
    @Provides
    @PerActivity
    fun provideArticleReaderInteractor(
        userRepository: UserRepository,
        issueRepository: IssueRepository,
        articleRepository: ArticleRepository,
        fileSystemRepository: FileSystemRepository,
    ): ArticleReaderInteractor =
        ArticleReaderInteractorImpl(userRepository, fileSystemRepository)

    @Provides
    @PerActivity
    fun provideHtmlReaderView(): BaseHtmlReaderContract.View =
        view

    @Provides
    @PerActivity
    fun provideArticleReaderPresenter(
        view: BaseHtmlReaderContract.View,
        readerInteractor: ArticleReaderInteractor,
        sdkNavigator: SdkNavigator,
    ): ArticleReaderContract.Presenter =
        ArticleReaderPresenter(view, readerInteractor, sdkNavigator)
}
