package com.dalnolix.home.presentation

/**
 * A snackbar notice on the home screen (ItemSetStore holds those showing): its icon and message
 * resources; info and success notices differ only in their colour.
 */
sealed interface NotificationUiState {
    val drawableResource: Int
    val message: Int

    fun iconRes(): Int = drawableResource

    data class NotificationInfo(override val drawableResource: Int, override val message: Int) : NotificationUiState

    data class NotificationSuccess(override val drawableResource: Int, override val message: Int) : NotificationUiState
}
