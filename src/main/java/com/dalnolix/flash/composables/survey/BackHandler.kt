package com.dalnolix.flash.composables.survey

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * While in composition, a system back press on the given dispatcher calls onBackPressed instead of
 * the default (the survey screen, the personal details and the rewards congratulations).
 */
@Composable
fun BackHandler(dispatcher: OnBackPressedDispatcher, onBackPressed: () -> Unit) {
    val currentOnBackPressed = rememberUpdatedState(onBackPressed)
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(dispatcher, lifecycleOwner) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = currentOnBackPressed.value()
        }
        dispatcher.addCallback(lifecycleOwner, callback)
        onDispose { callback.remove() }
    }
}
