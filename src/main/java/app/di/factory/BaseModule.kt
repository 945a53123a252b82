/*
 * Holds an optional story renderer and hands it to Dagger as the StoryRenderer binding.
 */
package app.di.factory

import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer
import dagger.Module
import dagger.Provides

/**
 * Base of the screen modules. A module built with a story view binds that view for its presenter;
 * the sign-in modules are built without one and never ask for it.
 */
@Module
open class BaseModule() {

    /**
     * The property is lateinit, so asking for the renderer from a module built with the
     * no-argument constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var storyView: StoryRenderer

    constructor(view: StoryRenderer) : this() {
        storyView = view
    }

    @Provides
    internal fun provideStoryRenderer(): StoryRenderer = storyView
}
