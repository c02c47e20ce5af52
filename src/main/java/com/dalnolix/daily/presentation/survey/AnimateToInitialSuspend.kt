/*
 * Wraps a survey swipe state so that invoking it inside a coroutine scope suspends while the page
 * animates back to INITIAL.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class AnimateToInitialSuspend(private val swipeState: SwipeableState<SurveyDirection>) {
    suspend fun CoroutineScope.invoke() {
        swipeState.animateTo(SurveyDirection.INITIAL)
    }
}
