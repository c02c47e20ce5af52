/*
 * Builds a BankAccount from an existing account, joining its labels one per line.
 */
package com.dalnolix.reward.cash.mapper

import com.dalnolix.reward.cash.BankAccount
import com.dalnolix.reward.cash.data.ExistingAccount

class ExistingAccountMapper {
    fun map(from: ExistingAccount) = BankAccount(from.id, from.labels.joinToString("\n"))
}
