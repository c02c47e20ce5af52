/*
 * Groups a bank-account section's label, input fields and existing accounts.
 */
package com.dalnolix.reward.cash

import com.dalnolix.reward.InputField

data class BankAccountForm(val label: String, val fields: List<InputField>, val existingBankAccounts: List<BankAccount>)
