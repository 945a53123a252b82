/*
 * Activity-scoped graph that only fills a GalleryActivity's injectable members.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.activity.GalleryActivity

@PerActivity
interface GalleryComponent {

    fun inject(activity: GalleryActivity)
}
