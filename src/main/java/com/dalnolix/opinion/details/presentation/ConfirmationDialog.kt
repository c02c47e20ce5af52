/*
 * Holds the string resource ids for a confirmation prompt, with default button labels and a
 * mutable dismissed flag.
 */
package com.dalnolix.opinion.details.presentation

import com.dalnolix.AppStrings

data class ConfirmationDialog(
  val titleResIs: Int,
  val messageResId: Int,
  val negativeButtonResId: Int = AppStrings.confirmation_negative_button,
  val positiveButtonResId: Int = AppStrings.confirmation_positive_button,
  var isDismissed: Boolean = false
)
