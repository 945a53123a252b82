/*
 * Activity-scoped graph with one job: filling a HowToNavigateActivity's injectable members.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity

@PerActivity
interface HowToNavigateComponent {

    fun inject(activity: HowToNavigateActivity)
}
