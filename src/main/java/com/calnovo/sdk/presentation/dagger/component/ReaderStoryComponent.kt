/*
 * Fragment-scoped graph that fills a StoryViewFragment's members and hands out a
 * StoryViewPresenter for direct use.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.StoryViewPresenter
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment

@PerFragment
interface ReaderStoryComponent {

    fun inject(fragment: StoryViewFragment)

    fun readerStoryPresenter(): StoryViewPresenter
}
