/*
 * Dagger module for the text tools dialog that builds its presenter directly from the view given
 * to the module, once per fragment.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.view.TextToolsContract
import com.calnovo.sdk.presentation.reader.view.TextToolsPresenter
import dagger.Module
import dagger.Provides

/**
 * The text tools dialog's presenter.
 */
@Module
class TextToolsDialogModule(private val view: TextToolsContract.View) {

    /**
     * The view has no binding of its own here and reaches the presenter only through this call.
     */
    @PerFragment
    @Provides
    internal fun provideTextToolsPresenter(): TextToolsContract.ViewActions = TextToolsPresenter(view)
}
