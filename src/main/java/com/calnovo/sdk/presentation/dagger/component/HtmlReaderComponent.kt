/*
 * Activity-scoped graph that fills an HtmlReaderActivity and also exposes the
 * HtmlReaderContract.Presenter, so it can be fetched directly.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity

@PerActivity
interface HtmlReaderComponent {

    fun inject(activity: HtmlReaderActivity)

    fun htmlReaderPresenter(): HtmlReaderContract.Presenter
}
