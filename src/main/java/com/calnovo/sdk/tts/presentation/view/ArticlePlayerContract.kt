/*
 * Defines both sides of the article player screen. View lists what the presenter may ask of the
 * screen: loading and error states, player binding, speed label and progress. ViewActions holds
 * the presenter's state and the calls the screen makes for lifecycle, story loading, playback,
 * speed and volume.
 */
package com.calnovo.sdk.tts.presentation.view

import android.net.Uri
import com.google.android.exoplayer2.SimpleExoPlayer
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.tts.domain.model.TTSAudioList
import com.calnovo.sdk.tts.presentation.model.Speed

interface ArticlePlayerContract {
    interface View {
        fun showLoading()
        fun hideLoading()
        fun onLoadingFilesFinished()
        fun showError()
        fun hideError()
        fun setPlayer(exoPlayer: SimpleExoPlayer)
        fun setSpeedLabel(newLabel: String)
        fun updateProgress(duration: Long, playbackPosition: Long)
        fun showVolumeZeroWarning()
    }

    interface ViewActions {
        var audioList: TTSAudioList
        var currentSpeed: Speed

        fun destroyPresenter()
        fun initializePresenter()
        fun loadStory(
            type: StoryType,
            publicationId: Int,
            issueId: Int,
            publicationStoryId: Int,
            storyTitle: String,
            issueTitle: String,
            publicationTitle: String,
            coverImage: Uri?
        )

        fun synthFile(type: StoryType, publicationId: Int, issueId: Int, storyId: Int)
        /**
         * loseFocus defaults to false; the presenter treats true as a temporary pause that keeps
         * audio focus.
         */
        fun pauseTrack(loseFocus: Boolean = false)
        fun resetSpeed()
        fun recoverVolume()
        fun lowerVolume()
        fun switchToNextSpeed()
        fun onUpdatedProgress(playbackPosition: Long)
        fun onPlayPreviousClicked()
        fun onPlayNextClicked()
        fun onPlayPauseClicked()
        fun onReplayClicked()
    }
}
