/*
 * Describes a snackbar by resource ids; isDismissed is its only mutable field.
 */
package com.dalnolix.opinion.details.presentation

data class SnackbarData(
    val colorResId: Int,
    val messageResId: Int,
    val duration: Int = 0,
    var isDismissed: Boolean = false
)
