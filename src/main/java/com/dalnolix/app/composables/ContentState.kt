package com.dalnolix.app.composables

/**
 * Each state is a singleton, so states compare by identity.
 */
sealed interface ContentState {
    object EmptyState : ContentState

    object ErrorState : ContentState

    object LoadingState : ContentState

    object SuccessState : ContentState
}
