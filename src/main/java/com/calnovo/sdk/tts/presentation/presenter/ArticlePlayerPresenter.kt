/*
 * Drives text-to-speech playback of one story. synthFile fetches the story text and asks the TTS
 * engine to record it. The engine's completion callback appends each batch of audio files to one
 * growing playlist, which a single player plays in order. While playing, overall progress goes to
 * the view every second as the current file's start offset plus the position inside it. Audio
 * focus, volume ducking, the media session and a media notification go through the resource
 * manager. initializePresenter must run before loadStory, because loadStory builds the
 * notification on the player.
 */
package com.calnovo.sdk.tts.presentation.presenter

import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTaskOrDefaults
import app.task.base.BaseTaskRunner
import app.ui.common.toUri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.tts.domain.interactor.TTSInteractor
import com.calnovo.sdk.tts.domain.model.TTSAudioFile
import com.calnovo.sdk.tts.domain.model.TTSAudioList
import com.calnovo.sdk.tts.presentation.model.Speed
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract.View
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract.ViewActions
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

const val NO_VOLUME = 0F
const val LOWER_VOLUME = 0.2F
const val PLAYBACK_POSITION_REFRESH_INTERVAL_MS = 1000L

class ArticlePlayerPresenter(
    view: View,
    private val ttsInteractor: TTSInteractor,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val resourceManager: ArticlePlayerResourceManager,
    private val storyPlainContentsInteractor: StoryPlainContentsInteractor
) : ViewActions, BaseTaskRunner() {
    /**
     * Held weakly, so every view call goes through get() and is skipped once the view is gone or
     * cleared by destroyPresenter.
     */
    private val view: WeakReference<View> = WeakReference(view)
    private lateinit var player: SimpleExoPlayer
    /**
     * Created empty and prepared on the player once; loadMediaFiles only appends to it, so
     * playback can continue while later batches arrive.
     */
    private val playlist = ConcatenatingMediaSource()

    private lateinit var notificationDescription: DescriptionAdapter
    private var notificationManager: PlayerNotificationManager? = null
    /**
     * Null while position updates are stopped; startUpdatingCallbackWithPosition creates it, and
     * stopUpdatingCallbackWithPosition shuts it down and clears it.
     */
    private var executor: ScheduledExecutorService? = null

    private var seekbarPositionUpdateTask: Runnable? = null
    /**
     * Sum of all loaded files' durations, recomputed after every batch and passed to the view as
     * the progress maximum.
     */
    private var totalDuration = 0L
    /**
     * Start offset of each playlist window, looked up by the player's current window index.
     */
    private val cumulativeDurations = mutableListOf<Long>()
    /**
     * Volume saved by lowerVolume so recoverVolume can restore it.
     */
    private var previousVolume = 0F
    /**
     * Set when the player reaches the end state; the next playTrack then restarts from the first
     * file.
     */
    private var playbackFinished = false

    /**
     * Accumulates every synthesized file in playlist order, so its indices match the player's
     * window indices.
     */
    override var audioList: TTSAudioList = TTSAudioList()
    override var currentSpeed: Speed = Speed.Normal
    private val audioAttributes: AudioAttributes by lazy {
        AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_SPEECH)
            .build()
    }
    private val dataSourceFactory: DefaultDataSourceFactory by lazy {
        resourceManager.getDataSourceFactory()
    }

    override fun loadStory(
        storyType: StoryType,
        publicationId: Int,
        issueId: Int,
        storyId: Int,
        storyTitle: String,
        issueTitle: String,
        publicationTitle: String,
        cover: Uri?
    ) {
        notificationDescription = DescriptionAdapter(
            publicationName = publicationTitle,
            issueName = issueTitle,
            storyName = storyTitle,
            cover = cover
        )

        // The synthesized files arrive later through the listeners set in initializePresenter.
        synthFile(storyType, publicationId, issueId, storyId)
        initializeNotification()
    }

    override fun initializePresenter() {
        // The engine reports on its own thread; the playlist's owner and the views are the main thread's.
        ttsInteractor.setOnAudioListeners(
            onComplete = { audioFiles, isLastOne ->
                CoroutineScope(coroutineDispatchers.main).launch {
                    loadMediaFiles(audioFiles)
                    view.get()?.hideLoading()
                    if (isLastOne) {
                        view.get()?.onLoadingFilesFinished()
                    }
                }
            },
            onError = {
                CoroutineScope(coroutineDispatchers.main).launch { view.get()?.showError() }
            }
        )
        // The player must exist before prepareAudioFocusRequest and playTrack use it; the playlist
        // is still empty at this point.
        initPlayer()
        previousVolume = resourceManager.getCurrentVolume()
        prepareAudioFocusRequest()
        playTrack()
    }

    private fun initPlayer() {
        player = resourceManager.player.apply {
            addListener(playerListener)
            // false leaves audio focus to the resource manager, which prepareAudioFocusRequest
            // wires to play, pause and volume changes.
            setAudioAttributes(audioAttributes, false)
            repeatMode = Player.REPEAT_MODE_OFF
            // Prepared once on the still-empty playlist; later appends extend it without preparing
            // again.
            prepare(playlist)
        }
        view.get()?.setPlayer(player)
    }

    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // STATE_ENDED marks the whole playlist as finished, which playTrack turns into a
            // restart.
            if (playbackState == Player.STATE_ENDED) {
                playbackFinished = true
            }
        }

        // Any track change clears the finished flag and starts the player if it is not already
        // playing.
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            playbackFinished = false
            if (!player.isPlaying) {
                playTrack()
            }
        }
    }

    /**
     * Focus gain plays, permanent loss pauses, transient loss lowers the volume, and a transient
     * gain restores it.
     */
    private fun prepareAudioFocusRequest() {
        resourceManager.prepareAudioFocusRequestIfPossible(
            onAudioFocusGain = this::playTrack,
            onAudioFocusLoss = this::pauseTrack,
            onAudioFocusGainTransient = this::recoverVolume,
            onAudioFocusLossTransient = this::lowerVolume
        )
    }

    override fun onUpdatedProgress(timeMillis: Long) {
        view.get()?.let {
            it.updateProgress(totalDuration, timeMillis)
        }
    }

    private fun onVolumeIsZero() {
        view.get()?.showVolumeZeroWarning()
    }

    override fun onReplayClicked() {
        // Jumps to the start of the first window, not just the current one.
        player.seekTo(0, 0)
    }

    override fun onPlayPauseClicked() {
        if (player.isPlaying) {
            pauseTrack()
        } else {
            playTrack()
        }
    }

    override fun onPlayNextClicked() {
        if (player.hasNext()) {
            player.next()
        }
    }

    /**
     * On the first window this restarts the current file instead of doing nothing.
     */
    override fun onPlayPreviousClicked() {
        if (player.hasPrevious()) {
            player.previous()
        } else {
            player.seekTo(0L)
        }
    }

    private fun playTrack() {
        startUpdatingCallbackWithPosition()
        if (!player.isPlaying) {
            // After the playlist has ended, rewind to the first file before starting again.
            if (playbackFinished) {
                onReplayClicked()
                playbackFinished = false
            }
            resourceManager.setMediaSession(player)
            // playWhenReady is set inside the callback handed to requestAudioFocus rather than
            // directly.
            resourceManager.requestAudioFocus { player.playWhenReady = true }
            checkVolume()
        }
    }

    /**
     * true keeps audio focus held for a temporary pause; false, the contract's default, also
     * abandons focus.
     */
    override fun pauseTrack(temporalSuspension: Boolean) {
        stopUpdatingCallbackWithPosition()
        if (player.isPlaying) {
            resourceManager.unsetMediaSession()
            player.playWhenReady = false
            if (!temporalSuspension) {
                resourceManager.abandonAudioFocus()
            }
        }
    }

    /**
     * Cycles Normal, Fast, Slow and back, then applies the new rate.
     */
    override fun switchToNextSpeed() {
        currentSpeed = currentSpeed.getNext()
        setNewSpeed()
    }

    override fun resetSpeed() {
        currentSpeed = Speed.Normal
        setNewSpeed()
    }

    /**
     * Example: a current volume of 0.5 gives 0.3, which is above zero, so the player drops to 0.2;
     * a current volume of 0.1 gives -0.1, so the player is muted.
     */
    override fun lowerVolume() {
        previousVolume = resourceManager.getCurrentVolume()
        val newVolume = previousVolume - 0.2f
        player.volume = if(newVolume > 0) 0.2f else 0f
    }

    override fun recoverVolume() {
        player.volume = previousVolume
    }

    /**
     * TTS release runs as a separate task; the rest tears down in order: progress updates,
     * notification and player, view reference, then resource manager.
     */
    override fun destroyPresenter() {
        launchTaskOrDefaults(
            block = {
                ttsInteractor.release()
            }
        )
        stopUpdatingCallbackWithPosition()
        release()
        view.clear()
        resourceManager.release()
    }

    private fun checkVolume() {
        if (0f >= resourceManager.getCurrentVolume())
            onVolumeIsZero()
    }

    private fun release() {
        releaseNotification()
        resourceManager.releaseMediaSession()
        player.stop()
        resourceManager.abandonAudioFocus()
        player.release()
    }

    /**
     * First tick after one second, then one every second on a single background thread; each tick
     * hands off to the main thread.
     */
    private fun startUpdatingCallbackWithPosition() {
        if (executor == null)
            executor = Executors.newSingleThreadScheduledExecutor()

        if (seekbarPositionUpdateTask == null)
            seekbarPositionUpdateTask = Runnable { updateProgressCallbackTask() }

        executor?.scheduleAtFixedRate(
            seekbarPositionUpdateTask,
            1000,
            1000,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * The fields are nulled because a shut-down executor rejects new work, so the next start
     * builds a fresh one.
     */
    private fun stopUpdatingCallbackWithPosition() {
        if (executor != null) {
            executor?.shutdownNow()
            executor = null
            seekbarPositionUpdateTask = null
        }
    }

    private fun updateProgressCallbackTask() {
        // Example: window 1 at position 1200 with offsets 0, 3000 and 5000 reports 4200; a window
        // with no stored offset counts as 0.
        CoroutineScope(coroutineDispatchers.main).launch {
            val trackPos = player.currentPosition
            val durationToCurrentWindow = cumulativeDurations.getOrNull(player.currentWindowIndex)
            onUpdatedProgress((durationToCurrentWindow ?: 0L) + trackPos)
        }
    }

    /**
     * Each file is added to audioList and turned into a progressive source from its file URI, so
     * both lists keep the same order.
     */
    private fun loadMediaFiles(audios: List<TTSAudioFile>) {
        val currentSources = audios.map {
            audioList.list.add(it)
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(it.file.toUri())
        }
        playlist.addMediaSources(currentSources)

        updateTotalDuration()
    }

    // Stores the start offset of each track so the overall progress can be computed
    private fun updateTotalDuration() {
        // Example: durations 3000, 2000 and 4000 store offsets 0, 3000 and 5000 and give a total
        // of 9000.
        totalDuration =
            audioList.list.foldIndexed(0L) { index, acc, ttsAudioFile ->
                cumulativeDurations.add(index, acc)
                acc + ttsAudioFile.duration.toLong()
            }
    }

    private fun setNewSpeed() {
        val playbackParameters = PlaybackParameters(currentSpeed.speed)
        view.get()?.setSpeedLabel("${currentSpeed.speed}x")
        player.setPlaybackParameters(playbackParameters)
    }

    /**
     * Shows the loading overlay, then fetches the story text and passes it to the engine; results
     * come back through the listeners from initializePresenter.
     */
    override fun synthFile(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int) {
        view.get()?.showLoading()
        runTask(
            task = {
                val content =
                    storyPlainContentsInteractor.getContents(
                        storyType,
                        publicationId,
                        issueId,
                        storyId
                    )
                ttsInteractor.recordSpeech(content)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Notification controls call this presenter's own handlers, so play, pause, previous and next
     * from the notification behave like the on-screen buttons.
     */
    private fun initializeNotification() {
        notificationManager =
            resourceManager.createNotificationManager(notificationDescription).apply {
                setUseNavigationActions(true)
                setUseStopAction(false)
                setRewindIncrementMs(0L)
                setFastForwardIncrementMs(0L)
                setPlayer(player)
                setMediaSessionToken(resourceManager.getMediaToken())
                setControlDispatcher(object : DefaultControlDispatcher() {
                    override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean) =
                        true.also { onPlayPauseClicked() }

                    // A seek to an earlier window goes through onPlayPreviousClicked and a later
                    // one through onPlayNextClicked; a seek within the same window returns false.
                    override fun dispatchSeekTo(
                        player: Player,
                        windowIndex: Int,
                        positionMs: Long
                    ): Boolean = when {
                        (player.currentWindowIndex > windowIndex) -> true.also { onPlayPreviousClicked() }
                        (player.currentWindowIndex < windowIndex) -> true.also { onPlayNextClicked() }
                        else -> false
                    }

                    // Repeat and shuffle requests are refused, and stop reports success without
                    // stopping anything.
                    override fun dispatchSetRepeatMode(player: Player, repeatMode: Int) = false

                    override fun dispatchSetShuffleModeEnabled(
                        player: Player,
                        shuffleModeEnabled: Boolean
                    ) = false

                    override fun dispatchStop(player: Player, reset: Boolean): Boolean = true
                })
            }
    }

    private fun releaseNotification() {
        notificationManager?.setPlayer(null)
        resourceManager.cancelNotification()
    }

    /**
     * Supplies fixed story, issue and publication texts to the notification, and caches the cover
     * in readyCover once it has loaded.
     */
    inner class DescriptionAdapter(
        private val publicationName: String,
        private val issueName: String,
        private val storyName: String,
        private val cover: Uri?
    ) : PlayerNotificationManager.MediaDescriptionAdapter {
        private var readyCover: Bitmap? = null

        override fun getCurrentContentTitle(player: Player): String {
            return storyName
        }

        override fun getCurrentContentText(player: Player) = issueName

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            if (readyCover != null) {
                return readyCover
            } else {
                // With no cached cover, a background load starts and the placeholder is returned
                // now. A loaded bitmap is cached and pushed through the callback; failures and
                // null results leave the placeholder.
                cover?.let { uri ->
                    launchTaskOrDefaults(
                        block = { resourceManager.getCover(uri) },
                        callback = { bitmap ->
                            readyCover = bitmap
                            bitmap?.let { callback.onBitmap(it) }
                        },
                        errorCallback = { },
                        dispatcherProvider = coroutineDispatchers
                    )
                }
                return resourceManager.getCoverPlaceholder()
            }
        }

        override fun getCurrentSubText(player: Player) = publicationName

        override fun createCurrentContentIntent(player: Player): PendingIntent? = null
    }
}
