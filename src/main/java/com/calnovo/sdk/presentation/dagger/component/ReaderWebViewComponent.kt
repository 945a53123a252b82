/*
 * Activity-scoped graph whose target is the custom ReaderWebView view rather than an activity:
 * inject fills the view, and the graph also exposes the wiki interactor and the view's presenter.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.ReaderWebViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractor

@PerActivity
interface ReaderWebViewComponent {

    fun inject(readerWebView: ReaderWebView)

    fun wikiFetcher(): WikiInteractor

    fun readerWebViewPresenter(): ReaderWebViewContract.Presenter
}
