/*
 * Extends the shared HTML reader presenter with handing over the article to show and closing it.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.domain.model.external.ArticleInformation

interface ArticleReaderContract {

    interface Presenter : BaseHtmlReaderContract.Presenter {

        fun setArticleInformation(articleInformation: ArticleInformation)

        fun closeArticle()
    }
}
