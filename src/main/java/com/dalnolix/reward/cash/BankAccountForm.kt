package com.dalnolix.reward.cash

/**
 * The element type of fields is unchecked; it holds whatever the field mapper returns.
 */
data class BankAccountForm(val label: String, val fields: List<*>, val existingBankAccounts: List<BankAccount>)
