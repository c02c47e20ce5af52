/*
 * Animates the survey swipe state back to INITIAL and sets the shared flag to true only after that
 * suspending animation finishes, so observers of the flag react once the page has settled.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class AnimateToInitialThenReveal(
    private val swipeState: SwipeableState<SurveyDirection>,
    private val flag: MutableState<Boolean>
) {
    suspend fun CoroutineScope.invoke() {
        swipeState.animateTo(SurveyDirection.INITIAL)
        flag.value = true
    }
}
