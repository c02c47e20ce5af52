/*
 * Plays a Lottie animation loaded from the app's assets and reports when its progress reaches the
 * end. The animation state sets how far playback has got, and the caller can pin the drawn frame
 * to the last one. A composition local for a JSON config loader is also declared here.
 */
package com.dalnolix.flash.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dalnolix.app.JsonConfigLoader
import com.dalnolix.app.composables.Illustrations

/**
 * Has no default value, so reading it anywhere a value was not provided throws.
 */
val LocalTintable =
    staticCompositionLocalOf<JsonConfigLoader> { error("No LottieTintableCompose found") }

@Composable
fun LottieView(
    lottieType: Illustrations.LottieType, modifier: Modifier = Modifier,
    speed: Float = 1f, iterations: Int = 1,
    isPlaying: Boolean = true, showFinalFrame: Boolean = false,
    contentScale: ContentScale = ContentScale.Fit, onComplete: () -> Unit = { },
) {
    when (lottieType) {
        is Illustrations.LottieType.Animation -> {
            // Asset sources resolve to a path under lottie/; for example a file name of intro
            // loads lottie/intro.json.
            val composition by when (val source = lottieType.source) {
                is Illustrations.LottieType.Source.Asset -> rememberLottieComposition(
                    LottieCompositionSpec.Asset("lottie/${source.fileName}.json")
                )
            }
            // Progress runs from 0 to 1 while isPlaying is true, repeating for the given number of
            // iterations at the given speed.
            val progress by animateLottieCompositionAsState(
                composition, isPlaying, speed = speed, iterations = iterations
            )
            // The drawn frame is pinned to the end, but onComplete still follows the real
            // animation progress.
            val finalProgress = if (showFinalFrame) 1f else progress
            // Runs during composition, so it can run again on any recomposition while progress
            // stays at 1f.
            if (progress == 1f) onComplete()
            Box(modifier, Alignment.TopStart) {
                LottieAnimation(composition, finalProgress, contentScale = contentScale)
            }
        }
    }
}
