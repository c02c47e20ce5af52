package com.dalnolix.youandyougov.presentation

/** The state of YouAndDalnolixViewModel, which starts and stays at [Initial]. */
sealed interface YouAndDalnolixState {
    data object Initial : YouAndDalnolixState
}
