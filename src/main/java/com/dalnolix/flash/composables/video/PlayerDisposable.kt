/*
 * Clears the player from the shared StyledPlayerView reference when its DisposableEffect is
 * disposed; nothing happens if no view was created.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlin.jvm.internal.Ref

class PlayerDisposable(
    private val playerView: Ref.ObjectRef<StyledPlayerView?>,
) : DisposableEffectResult {
    override fun dispose() {
        playerView.element?.player = null
    }
}
