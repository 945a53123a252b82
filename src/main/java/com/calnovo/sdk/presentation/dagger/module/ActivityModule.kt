/*
 * Hands the Activity given at construction to the graph as a per-activity binding for injection.
 */
package com.calnovo.sdk.presentation.dagger.module

import android.app.Activity

import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides

@Module
class ActivityModule(
    private val activity: Activity,
) {

    @Provides
    @PerActivity
    internal fun activity(): Activity =
        activity
}
