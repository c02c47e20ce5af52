package com.dalnolix.reward.cash

import com.dalnolix.reward.cash.data.ExistingAccount

/**
 * A null selectedAccountId means no existing account is chosen.
 */
internal data class ExistingBankAccounts(
    val selectedAccountId: String?,
    val accountList: List<ExistingAccount>,
    val isAddingNewBankAccount: Boolean = false
)
