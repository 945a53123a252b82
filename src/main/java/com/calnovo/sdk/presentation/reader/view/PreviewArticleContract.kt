/*
 * Extends the shared HTML reader presenter with closing the preview and tracking a paywall event
 * for the previewed article.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.domain.model.external.PreviewArticleInformation

interface PreviewArticleContract {

    interface Presenter : BaseHtmlReaderContract.Presenter {

        fun closeArticle()

        fun trackEventPaywall(previewArticleInformation: PreviewArticleInformation)

    }

}
