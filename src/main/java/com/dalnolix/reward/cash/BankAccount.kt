/*
 * Pairs a bank account's id with the label it is shown under.
 */
package com.dalnolix.reward.cash

data class BankAccount(val id: String, val label: String)
