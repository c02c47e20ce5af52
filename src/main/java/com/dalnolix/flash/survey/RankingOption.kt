/*
 * Immutable data class pairing an option's id with its text.
 */
package com.dalnolix.flash.survey

data class RankingOption(
  val id: String,
  val text: String,
)
