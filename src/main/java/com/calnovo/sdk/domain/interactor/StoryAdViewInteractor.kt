/*
 * Declares how the ad view gets its stored reader mode and the file for an ad.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import java.io.File

interface StoryAdViewInteractor{

    val modeFromPreferences: Int

    suspend fun getAdFile(storyAdViewItem: StoryAdViewItem): File
}
