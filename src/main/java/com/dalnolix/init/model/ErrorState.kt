/*
 * Holds an error result with a mutable consumed flag, which toString prints.
 */
package com.dalnolix.init.model

data class ErrorState(
  var consumed: Boolean = false,
) {
  override fun toString(): String = "Error(consumed=$consumed)"
}
