/*
 * Fills FeaturedArticlesFragment's featuredArticlesPresenter field for Dagger with a
 * StoryPresenter: injectMembers takes one from the provider on each call and passes it to the
 * static setter, which also accepts an instance built elsewhere.
 */
package com.calnovo.baseapplication.common.presentation.story.view.state;

import javax.inject.Provider;

import com.calnovo.baseapplication.common.presentation.story.view.StoryPresenter;
import dagger.MembersInjector;

public final class FeaturedArticlesViewInjector implements MembersInjector<FeaturedArticlesFragment> {
    private final Provider<StoryPresenter> featuredArticlesPresenterProvider;

    public FeaturedArticlesViewInjector(Provider<StoryPresenter> provider) {
        this.featuredArticlesPresenterProvider = provider;
    }

    public static MembersInjector<FeaturedArticlesFragment> create(
            Provider<StoryPresenter> provider) {
        return new FeaturedArticlesViewInjector(provider);
    }

    public static void injectFeaturedArticlesPresenter(FeaturedArticlesFragment featuredArticlesFragment, StoryPresenter storyView) {
        // The parameter named storyView is the StoryPresenter itself; it is stored as given, with
        // no null check, replacing any earlier value.
        featuredArticlesFragment.featuredArticlesPresenter = storyView;
    }

    public void injectMembers(FeaturedArticlesFragment featuredArticlesFragment) {
        injectFeaturedArticlesPresenter(featuredArticlesFragment, this.featuredArticlesPresenterProvider.get());
    }
}
