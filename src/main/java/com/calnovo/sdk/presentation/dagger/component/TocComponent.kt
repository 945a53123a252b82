/*
 * Activity-scoped graph for the TocLayout custom view: it fills the layout and hands out the TOC
 * presenter typed as ViewActions.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.TocContract
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout

@PerActivity
interface TocComponent {

    fun inject(tocLayout: TocLayout)

    fun tocPresenter(): TocContract.ViewActions
}
