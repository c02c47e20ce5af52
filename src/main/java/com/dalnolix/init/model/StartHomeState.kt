/*
 * Holds a start-home result with a mutable consumed flag, which toString prints.
 */
package com.dalnolix.init.model

data class StartHomeState(
  var consumed: Boolean = false,
) {
  override fun toString(): String = "StartHome(consumed=$consumed)"
}
