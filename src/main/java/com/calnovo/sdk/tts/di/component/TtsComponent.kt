/*
 * The article player's only injection point: inject gives an ArticlePlayerActivity its presenter,
 * within the PerActivity scope.
 */
package com.calnovo.sdk.tts.di.component

import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.tts.presentation.view.activity.ArticlePlayerActivity

/**
 * The article player's graph, one per player activity.
 */
@PerActivity
interface TtsComponent {

    fun inject(activity: ArticlePlayerActivity)
}
