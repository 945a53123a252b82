/*
 * Declares an injector that fills in the dependencies of a FeaturedArticlesFragment.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesFragment;

public interface StoryFragmentComponent {
  void inject(FeaturedArticlesFragment featuredArticlesFragment);
}
