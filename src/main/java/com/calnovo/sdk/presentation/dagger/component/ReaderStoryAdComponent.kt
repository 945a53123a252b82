/*
 * Fragment-scoped graph for StoryAdViewFragment that exposes the ad presenter through the
 * StoryAdViewContract.ViewActions interface.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment

@PerFragment
interface ReaderStoryAdComponent {

    fun inject(fragment: StoryAdViewFragment)

    fun readerStoryAdPresenter(): StoryAdViewContract.ViewActions
}
