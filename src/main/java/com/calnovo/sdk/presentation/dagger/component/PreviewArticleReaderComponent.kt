/*
 * Activity-scoped graph whose single method fills a PreviewArticleReaderActivity's injectable
 * members.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity

@PerActivity
interface PreviewArticleReaderComponent {

    fun inject(activity: PreviewArticleReaderActivity)
}
