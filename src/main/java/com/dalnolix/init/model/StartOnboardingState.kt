/*
 * Holds a start-onboarding result with a mutable consumed flag, which toString prints.
 */
package com.dalnolix.init.model

data class StartOnboardingState(
  var consumed: Boolean = false,
) {
  override fun toString(): String = "StartOnboarding(consumed=$consumed)"
}
