/*
 * Holds the listed bank accounts, which one is selected (null when none), and whether a new
 * account is being added.
 */
package com.dalnolix.reward.cash

internal data class ExistingBankAccounts(
    val selectedAccountId: String?,
    val accountList: List<BankAccount>,
    val isAddingNewBankAccount: Boolean = false
)
