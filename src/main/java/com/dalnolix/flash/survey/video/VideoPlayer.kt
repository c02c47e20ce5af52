/*
 * Wraps an ExoPlayer that streams HLS from a URL and publishes one StateFlow of UiState for the
 * screen. The player and that flow are built lazily. The player's listener pushes playback state,
 * play-when-ready and error flags into private MutableStateFlows, and each playback-state change
 * restarts a 50 ms loop that samples duration and position. These five flows are combined into
 * InProgress or Error states. A scope must be set before progressFlow is first read, or it throws,
 * and it runs the polling loop and the timer that hides the controls.
 */
package com.dalnolix.flash.survey.video

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VideoPlayer(
    private val context: Context,
    private val durationFormatter: DurationFormatter,
) {
    data class TimeProperties(val duration: Long, val elapsedTime: Long)

    /**
     * The first access to player also attaches the listener, so every state update starts from
     * that point.
     */
    private val playerLazy = lazy { createPlayer() }
    private val progressFlowLazy = lazy { createProgressFlow() }
    private val playWhenReadyFlow = MutableStateFlow(true)
    private val playbackStateFlow = MutableStateFlow(PlaybackState.IDLE)
    private val controlsVisibleFlow = MutableStateFlow(true)
    private val hasErrorFlow = MutableStateFlow(false)
    private val defaultStateLazy = lazy { createDefaultState() }

    private var progressJob: Job? = null
    private var scope: CoroutineScope? = null

    /**
     * Invoked with an empty string and null when playback ends; releasePlayer clears it first.
     */
    private var onEnded: ((String, Any?) -> Unit)? = null
    private val timePropertiesFlow = MutableStateFlow(TimeProperties(0, 0))

    private var sourceUrl: String? = null
    /**
     * Set only when pauseTemporarily paused a playing source, so resumeIfPending restarts only
     * playback it stopped itself.
     */
    private var resumePending = false

    private var hideJob: Job? = null

    val player: ExoPlayer by playerLazy
    val progressFlow: StateFlow<UiState> by progressFlowLazy
    private val defaultState by defaultStateLazy

    fun resumeIfPending() {
        if (resumePending) {
            player.play()
            resumePending = false
        }
    }

    fun preparePlayer() {
        player.prepare()
    }

    private fun pausePlayer() {
        player.pause()
    }

    private fun resumePlayer() {
        // restart from the beginning once playback has ended
        if (player.playbackState == 4) {
            player.seekTo(0)
        }
        player.play()
    }

    private fun createDataSourceFactory(): DataSource = DefaultDataSource(
        context,
        Util.getUserAgent(context, context.packageName),
        false,
    )

    fun loadSource(sourceUrl: String) {
        // Loading the URL already loaded does nothing and keeps the position; a new URL replaces
        // the media and plays once ready.
        if (this.sourceUrl != sourceUrl) {
            this.sourceUrl = sourceUrl
            // The HLS factory reads through two DefaultDataSource.Factory layers around the
            // DataSource built with the app's user agent.
            val upstreamFactory = DefaultDataSource.Factory(context, ::createDataSourceFactory)
            val dataSourceFactory = DefaultDataSource.Factory(context, upstreamFactory)
            HlsMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(sourceUrl))
                .also {
                    player.apply {
                        setMediaSource(it)
                        prepare()
                        setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                        setPlayWhenReady(true)
                    }
                }
        }
    }

    fun releasePlayer() {
        clearOnEnded()
        player.release()
    }

    fun rewindTenSeconds() {
        // Clamped at zero: from 4 s it seeks to 0, not to -6 s.
        player.seekTo((player.currentPosition.minus(10_000)).coerceAtLeast(0L))
    }

    fun setScope(scope: CoroutineScope?) {
        this.scope = scope
    }

    private fun setHideJob(hideJob: Job?) {
        // Cancelling the old job first means each show or toggle restarts the 2 s countdown, and
        // only the latest one hides the controls.
        this.hideJob?.cancel()
        this.hideJob = hideJob
    }

    fun setOnEnded(onEnded: (String, Any?) -> Unit) {
        this.onEnded = onEnded
    }

    fun showControls() {
        scheduleHideControls()
        controlsVisibleFlow.value = true
    }

    fun stopPlayback() {
        player.stop()
    }

    private fun updateTimeProperties() {
        // ExoPlayer reports C.TIME_UNSET, a negative value, before the duration is known; clamping
        // turns it into 0, so progress stays 0.
        timePropertiesFlow.value = TimeProperties(
            player.duration.coerceAtLeast(0),
            player.currentPosition.coerceAtLeast(0)
        )
    }

    private fun scheduleHideControls() {
        // With no scope set nothing is launched, and the controls stay visible until hideControls
        // is called.
        setHideJob(
            scope?.launch {
                delay(2000)
                hideControls()
            },
        )
    }

    fun hideControls() {
        controlsVisibleFlow.value = false
    }

    private fun createDefaultState() = UiState.InProgress()

    fun pauseTemporarily() {
        // Does nothing before a source is loaded or while paused, so resumeIfPending never undoes
        // a pause the user chose.
        if (sourceUrl != null) {
            if (player.isPlaying) {
                pausePlayer()
                resumePending = true
            }
        }
    }

    fun togglePlayback() {
        scheduleHideControls()
        if (player.isPlaying) {
            pausePlayer()
        } else {
            resumePlayer()
        }
    }

    /**
     * A change in any of the five inputs yields a new state, and distinctUntilChanged drops
     * repeats. stateIn starts collecting at once in the stored scope, with an empty InProgress as
     * the first value.
     */
    private fun createProgressFlow(): StateFlow<UiState> = combine(
        playWhenReadyFlow,
        controlsVisibleFlow,
        playbackStateFlow,
        timePropertiesFlow,
        hasErrorFlow,
    ) { ready, visible, state, elapsedAndDuration, hasError ->
        if (hasError) {
            // An error drops all time information and keeps only control visibility.
            UiState.Error(controlsVisible = visible)
        } else {
            // Example: a duration of 90,000 and elapsed time of 30,000 give 00:30 elapsed, -01:00
            // remaining and progress 0.333.
            val remaining = elapsedAndDuration.duration - elapsedAndDuration.elapsedTime
            // A zero duration, as before loading, would divide by zero, so progress is forced to
            // 0.
            val progress = if (elapsedAndDuration.duration == 0L) {
                0f
            } else {
                elapsedAndDuration.elapsedTime.toFloat() / elapsedAndDuration.duration
            }
            UiState.InProgress(
                controlsVisible = visible,
                playWhenReady = ready,
                progress = progress,
                elapsedTime = durationFormatter.formatDuration(
                    millis = elapsedAndDuration.elapsedTime,
                    isNegative = false,
                ),
                remainingTime = durationFormatter.formatDuration(
                    millis = remaining,
                    isNegative = true,
                ),
                playbackState = state,
            )
        }
    }.distinctUntilChanged().stateIn(
        scope!!,
        SharingStarted.Eagerly,
        defaultState,
    )

    private fun createPlayer(): ExoPlayer = ExoPlayer.Builder(context).build().apply {
        addListener(createPlayerListener())
    }

    private fun createPlayerListener(): Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            // ExoPlayer's STATE_IDLE to STATE_ENDED are 1 to 4, which fromCode matches.
            val playbackState = PlaybackState.fromCode(state)
            playbackStateFlow.value = playbackState
            when (playbackState) {
                // While loading, the pending hide is cancelled so the controls stay up.
                PlaybackState.BUFFERING -> {
                    hasErrorFlow.value = false
                    hideJob?.cancel()
                    controlsVisibleFlow.value = true
                }
                PlaybackState.READY -> {
                    controlsVisibleFlow.value = false
                    hasErrorFlow.value = false
                }
                PlaybackState.ENDED -> {
                    hasErrorFlow.value = false
                    // Stopping play-when-ready fires onPlayWhenReadyChanged, so the flow shows
                    // playback as stopped.
                    player.playWhenReady = false
                    onEnded?.invoke("", null)
                }
                PlaybackState.IDLE -> {}
            }
            // Each state change replaces the polling job, so at most one loop runs. It samples
            // every 50 ms, even after ENDED, until the next change or scope cancellation.
            progressJob?.cancel()
            progressJob = scope?.launch {
                while (isActive) {
                    updateTimeProperties()
                    delay(50)
                }
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            playWhenReadyFlow.value = playWhenReady
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // The error flag stays set until the next BUFFERING, READY or ENDED state clears it.
            hasErrorFlow.value = true
        }
    }

    fun getScope(): CoroutineScope? = scope

    fun clearOnEnded() {
        onEnded = null
    }
}
