package com.calnovo.sdk.tts.presentation.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.calnovo.sdk.R
import com.calnovo.sdk.tts.player.NotificationPlayer
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * What the article player needs from Android: the ExoPlayer and its data sources, the music
 * stream's volume, audio focus, a media session for the notification's controls, the player
 * notification and the cover bitmaps.
 */
class ArticlePlayerResourceManager(private val context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    private var focusRequest: AudioFocusRequest? = null
    private var mediaSession: MediaSessionCompat? = null
    private var notificationManager: PlayerNotificationManager? = null

    val player: SimpleExoPlayer by lazy { SimpleExoPlayer.Builder(context).build() }

    fun getDataSourceFactory() = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName))

    /** The music stream's volume as a fraction of its maximum. */
    fun getCurrentVolume(): Float =
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)

    fun prepareAudioFocusRequestIfPossible(
        onAudioFocusGain: () -> Unit,
        onAudioFocusLoss: (Boolean) -> Unit,
        onAudioFocusGainTransient: () -> Unit,
        onAudioFocusLossTransient: () -> Unit
    ) {
        val listener = AudioManager.OnAudioFocusChangeListener { change ->
            when (change) {
                AudioManager.AUDIOFOCUS_GAIN -> onAudioFocusGain()
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> onAudioFocusGainTransient()
                AudioManager.AUDIOFOCUS_LOSS -> onAudioFocusLoss(false)
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onAudioFocusLoss(true)
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> onAudioFocusLossTransient()
            }
        }
        focusListener = listener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build())
                .setOnAudioFocusChangeListener(listener)
                .build()
        }
    }

    /** Runs onGranted once the player holds audio focus. */
    fun requestAudioFocus(onGranted: () -> Unit) {
        val request = focusRequest
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && request != null) {
            audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) onGranted()
    }

    fun abandonAudioFocus() {
        val request = focusRequest
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && request != null) {
            audioManager.abandonAudioFocusRequest(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
        }
    }

    /** An active media session reporting the player's state, so the notification's controls work. */
    fun setMediaSession(player: Player) {
        val session = mediaSession ?: MediaSessionCompat(context, NotificationPlayer.TAG).also { mediaSession = it }
        session.setPlaybackState(PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            .setState(PlaybackStateCompat.STATE_PLAYING, player.currentPosition, player.playbackParameters.speed)
            .build())
        session.isActive = true
    }

    fun unsetMediaSession() {
        mediaSession?.isActive = false
    }

    fun releaseMediaSession() {
        mediaSession?.release()
        mediaSession = null
    }

    fun getMediaToken(): MediaSessionCompat.Token =
        (mediaSession ?: MediaSessionCompat(context, NotificationPlayer.TAG).also { mediaSession = it }).sessionToken

    fun createNotificationManager(adapter: PlayerNotificationManager.MediaDescriptionAdapter): PlayerNotificationManager =
        PlayerNotificationManager.createWithNotificationChannel(context, NotificationPlayer.CHANNEL_ID,
            NotificationPlayer.CHANNEL_NAME_RES, NotificationPlayer.CHANNEL_DESCRIPTION_RES,
            NotificationPlayer.NOTIFICATION_ID, adapter).also {
            it.setSmallIcon(R.drawable.ic_voice_over)
            notificationManager = it
        }

    fun cancelNotification() {
        notificationManager?.setPlayer(null)
        notificationManager = null
    }

    /** The cover at the URI (the cover URL), loaded as the app loads covers; run off the main thread. */
    fun getCover(uri: Uri): Bitmap? = Glide.with(context).asBitmap().load(uri).submit().get()

    fun getCoverPlaceholder(): Bitmap? = BitmapFactory.decodeResource(context.resources, R.drawable.placeholder)

    /** The player itself is released by its presenter. */
    fun release() {
        cancelNotification()
        releaseMediaSession()
    }
}
