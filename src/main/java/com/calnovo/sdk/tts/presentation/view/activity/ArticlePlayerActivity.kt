/*
 * Screen that plays one story as speech. It injects its presenter, reads the story's titles,
 * identifiers and cover from the launching intent, shows them and asks the presenter to load the
 * story. As the presenter's view, it toggles a loading or error overlay, binds the player to a
 * control view, shows the speed label and draws overall progress on a bar. Control buttons log an
 * analytics event and forward to the presenter. A receiver for the audio-becoming-noisy broadcast
 * pauses playback, and onDestroy releases everything.
 */
package com.calnovo.sdk.tts.presentation.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.ui.common.loadSource
import app.ui.common.setGone
import app.ui.common.setInvisible
import app.ui.common.setVisible
import app.ui.common.toUri
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.common.view.BaseActivity
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.tts.di.component.DaggerTtsComponent
import com.calnovo.sdk.tts.di.module.TtsModule
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract
import java.util.HashMap
import javax.inject.Inject

class ArticlePlayerActivity : BaseActivity(), ArticlePlayerContract.View {
    @Inject
    lateinit var presenter: ArticlePlayerContract.ViewActions

    /**
     * Registered in onCreate and unregistered in onDestroy; holds the presenter so it can pause
     * playback.
     */
    private lateinit var noisyReceiver: NoisyAudioReceiver

    private fun initializeInjector() {
        DaggerTtsComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .ttsModule(TtsModule(this, this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_player)

        // Order matters: injection provides the presenter, initializePresenter creates the player,
        // and only then does getExtras call loadStory, which builds the notification on that
        // player.
        initializeInjector()
        presenter.initializePresenter()
        getExtras()
        setupListeners()
        // Puts the speed back to normal and sets the speed label to match.
        presenter.resetSpeed()
        noisyReceiver = NoisyAudioReceiver(presenter)
        registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is removed before the presenter tears down its player.
        unregisterReceiver(noisyReceiver)
        presenter.destroyPresenter()
    }

    /**
     * The progress bar turns indeterminate while synthesis runs; showError and
     * onLoadingFilesFinished switch it back.
     */
    override fun showLoading() {
        findViewById<FrameLayout>(R.id.overlay).setVisible()
        findViewById<ProgressBar>(R.id.loadingView).setVisible()
        findViewById<TextView>(R.id.errorView).setInvisible()
        findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = true
    }

    /**
     * Only the overlay is hidden; the bar stays indeterminate until onLoadingFilesFinished.
     */
    override fun hideLoading() {
        findViewById<FrameLayout>(R.id.overlay).setGone()
    }

    override fun showError() {
        findViewById<FrameLayout>(R.id.overlay).setVisible()
        findViewById<ProgressBar>(R.id.loadingView).setInvisible()
        findViewById<TextView>(R.id.errorView).setVisible()
        findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = false
    }

    override fun hideError() {
        findViewById<FrameLayout>(R.id.overlay).setGone()
    }

    override fun setPlayer(exoPlayer: SimpleExoPlayer) {
        findViewById<PlayerControlView>(R.id.player_view).player = exoPlayer
    }

    override fun onLoadingFilesFinished() {
        findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = false
    }

    override fun setSpeedLabel(newLabel: String) {
        findViewById<TextView>(R.id.exo_velocity).setText(newLabel)
    }

    /**
     * Both values are narrowed to Int; with a total of 9000 and a position of 4200, the bar is a
     * little under half full.
     */
    override fun updateProgress(duration: Long, playbackPosition: Long) {
        findViewById<ProgressBar>(R.id.progressBar).max = duration.toInt()
        findViewById<ProgressBar>(R.id.progressBar).progress = playbackPosition.toInt()
    }

    override fun showVolumeZeroWarning() {
        Toast.makeText(this, R.string.zsdk_tts_turn_volume_up, Toast.LENGTH_LONG).show()
    }

    /**
     * The three titles must be present, because the non-null assertions throw otherwise; the cover
     * is optional, and missing ids fall back to -1.
     */
    private fun getExtras() {
        intent?.let { intent ->
            val issueTitle = intent.getStringExtra("EXTRA_ISSUE_TITLE")!!
            val storyTitle = intent.getStringExtra("EXTRA_STORY_TITLE")!!
            val publicationTitle = intent.getStringExtra("EXTRA_PUBLICATION_TITLE")!!
            val coverUri = intent.getStringExtra("EXTRA_COVER_IMAGE")?.toUri()

            // The cast throws if the story type extra is absent or is not a StoryType.
            val storyType = intent.getSerializableExtra("EXTRA_STORY_TYPE") as StoryType
            val publicationId = intent.getIntExtra("EXTRA_PUBLICATION_ID", -1)
            val issueId = intent.getIntExtra("EXTRA_ISSUE_ID", -1)
            val publicationStoryId = intent.getIntExtra("EXTRA_STORY_ID", -1)

            findViewById<TextView>(R.id.tv_issue_title).text = issueTitle
            findViewById<TextView>(R.id.tv_story_title).text = storyTitle
            // The cover is loaded into the header only when a URI was passed.
            coverUri?.let { findViewById<ImageView>(R.id.iv_cover).loadSource(it) }

            setupToolbar(publicationTitle)

            // The same cover URI goes to the presenter for the notification's large icon.
            presenter.loadStory(
                storyType,
                publicationId,
                issueId,
                publicationStoryId,
                storyTitle,
                issueTitle,
                publicationTitle,
                coverUri
            )
        }
    }

    /**
     * Every control except the speed label logs its action before forwarding it; play and pause
     * both toggle through onPlayPauseClicked.
     */
    private fun setupListeners() {
        findViewById<ImageButton>(R.id.exo_rew).setOnClickListener {
            trackClick(R.string.zsdk_an_tts_param_control_back)
            presenter.onPlayPreviousClicked()
        }
        findViewById<ImageButton>(R.id.exo_play).setOnClickListener {
            trackClick(R.string.zsdk_an_tts_param_control_play)
            presenter.onPlayPauseClicked()
        }
        findViewById<ImageButton>(R.id.exo_pause).setOnClickListener {
            trackClick(R.string.zsdk_an_tts_param_control_pause)
            presenter.onPlayPauseClicked()
        }
        findViewById<ImageButton>(R.id.exo_ffwd).setOnClickListener {
            trackClick(R.string.zsdk_an_tts_param_control_forward)
            presenter.onPlayNextClicked()
        }
        findViewById<ImageButton>(R.id.exo_replay).setOnClickListener {
            trackClick(R.string.zsdk_an_tts_param_control_restart)
            presenter.onReplayClicked()
        }
        // Cycles normal, fast and slow through the presenter, which then updates this label.
        findViewById<TextView>(R.id.exo_velocity).setOnClickListener {
            presenter.switchToNextSpeed()
        }
    }

    private fun setupToolbar(title: String) {
        findViewById<CalnovoToolbar>(R.id.toolbar).apply {
            attachToActivity(this@ArticlePlayerActivity)
            setHomeButtonEnabled(true)
            setTitle(title)
            setTitleVisible(true)
            setNavigationIcon(R.drawable.ic_close)
        }
    }

    /**
     * The same string resource serves as both the event name and the single parameter key, with
     * the control's action string as the value.
     */
    private fun trackClick(action: Int) {
        val map = HashMap<String, String>()
        val clickParams = getString(R.string.zsdk_an_tts_click_control)
        val paramValue = getString(action)
        map[clickParams] = paramValue
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_tts_click_control), map)
    }

    // Pauses playback when the audio output becomes noisy, e.g. headphones are unplugged.
    private class NoisyAudioReceiver(private val presenter: ArticlePlayerContract.ViewActions) :
        BroadcastReceiver() {
        /**
         * Calls pauseTrack with its default, so playback stops and audio focus is abandoned.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                presenter.pauseTrack()
            }
        }
    }
}
