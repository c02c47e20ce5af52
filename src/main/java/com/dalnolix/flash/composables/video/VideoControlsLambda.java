/*
 * Wraps one call to VideoControls as a Function2. The constructor stores the modifier, five
 * Function0 callbacks, the UiState, the playing flag and two sizes. invoke replays the call with
 * these, plus the Composer and change value it receives.
 */
package com.dalnolix.flash.composables.video;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dalnolix.flash.survey.video.UiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoControlsLambda implements Function2 {
    public final Modifier $modifier;
    public final Function0 $onPlay;
    public final Function0 $onPause;
    public final Function0 $onSeek;
    public final Function0 $onFullscreen;
    public final Function0 $onError;
    public final UiState $state;
    public final boolean $isPlaying;
    public final int $width;
    public final int $height;

    /**
     * The parameter order differs from the field declaration order. Fields are assigned by name,
     * and invoke passes them in this constructor order, not in field order.
     */
    public VideoControlsLambda(Modifier modifier, Function0 onPlay, UiState state, boolean isPlaying, Function0 onPause, Function0 onSeek, Function0 onFullscreen, Function0 onError, int width, int height) {
        this.$modifier = modifier;
        this.$onPlay = onPlay;
        this.$state = state;
        this.$isPlaying = isPlaying;
        this.$onPause = onPause;
        this.$onSeek = onSeek;
        this.$onFullscreen = onFullscreen;
        this.$onError = onError;
        this.$width = width;
        this.$height = height;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return VideoControlsKt.VideoControls(this.$modifier, this.$onPlay, this.$state, this.$isPlaying, this.$onPause, this.$onSeek, this.$onFullscreen, this.$onError, this.$width, this.$height, (Composer) composer, (Integer) changed);
    }
}
