/*
 * The actions load an ad item and may throw SQLException. The view shows a loading state and then
 * receives the ad's file with an update flag.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem

import java.io.File
import java.sql.SQLException

interface StoryAdViewContract {

    interface View {

        fun showLoading()

        fun hideLoading()

        fun loadAd(file: File, update: Boolean)
    }

    interface ViewActions {

        @Throws(SQLException::class)
        fun loadAd(storyAdViewItem: StoryAdViewItem)

        fun onDestroy()
    }
}
