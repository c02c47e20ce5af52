/*
 * Carries a field's new value, together with its validation type and prefix.
 */
package com.dalnolix.reward.presentation

data class ValueChanged(
  val fieldId: String,
  val validationType: String,
  val value: String?,
  val prefix: String?
)
