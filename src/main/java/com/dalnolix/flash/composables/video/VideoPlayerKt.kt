/*
 * Embeds an ExoPlayer in Compose by hosting a StyledPlayerView with no on-screen controls, scaled
 * to fit. The view factory and the disposable effect share one remembered reference, so the effect
 * can attach the player and later detach it through PlayerDisposable. The factory runs once, while
 * the update block reapplies keepScreenOn on each recomposition.
 */
package com.dalnolix.flash.composables.video

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlin.jvm.internal.Ref

@Composable
fun VideoPlayer(
    modifier: Modifier,
    exoPlayer: ExoPlayer,
    keepScreenOn: Boolean,
) {
    // Survives recomposition, so the factory and the effect see the same view.
    val playerView = remember { Ref.ObjectRef<StyledPlayerView?>() }

    AndroidView(
        factory = { createPlayerView(exoPlayer, playerView, it) },
        modifier = Modifier.fillMaxWidth().then(modifier),
        update = { updateKeepScreenOn(keepScreenOn, it) },
    )

    // Keyed on exoPlayer, so a new player instance disposes the old binding, which detaches the
    // view, and then attaches the new one.
    DisposableEffect(exoPlayer) { bindPlayerEffect(playerView, exoPlayer) }
}

private fun createPlayerView(
    exoPlayer: ExoPlayer,
    playerView: Ref.ObjectRef<StyledPlayerView?>,
    it: Context,
): StyledPlayerView {
    val playerView1 =
        StyledPlayerView(it).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            player = exoPlayer
        }
    playerView.element = playerView1
    return playerView1
}

private fun updateKeepScreenOn(
    keepScreenOn: Boolean,
    playerView: StyledPlayerView,
) {
    playerView.keepScreenOn = keepScreenOn
}

private fun DisposableEffectScope.bindPlayerEffect(
    playerView: Ref.ObjectRef<StyledPlayerView?>,
    exoPlayer: ExoPlayer,
): DisposableEffectResult {
    playerView.element?.player = exoPlayer
    return PlayerDisposable(playerView)
}
