/*
 * Activity-scoped graph whose only job is filling an ArticleReaderActivity's injectable members.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity

@PerActivity
interface ArticleReaderComponent {

    fun inject(activity: ArticleReaderActivity)
}
