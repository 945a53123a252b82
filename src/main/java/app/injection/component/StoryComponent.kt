/*
 * Declares one method that fills a FeaturedArticlesFragment's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesFragment

interface StoryComponent {

    fun inject(featuredArticlesFragment: FeaturedArticlesFragment)
}
