/*
 * Pairs a formatted balance string with a message resource id; the Plurals variant also carries
 * the integer balance.
 */
package com.dalnolix.app.presentation

sealed class BalanceMessage(private val balanceFormatted: String) {
  data class Plurals(
      private val balanceFormatted: String,
      private val messageResId: Int,
      private val balance: Int
  ) : BalanceMessage(balanceFormatted)

  data class Regular(
      private val balanceFormatted: String,
      private val messageResId: Int
  ) : BalanceMessage(balanceFormatted)
}
