/*
 * Moshi model for a bank account section: a label, its input fields and already saved accounts,
 * read from the JSON keys shown.
 */
package com.dalnolix.reward.cash.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalnolix.reward.data.Field

@JsonClass(generateAdapter = true)
data class BankAccountData(
    @Json(name = "label")
    val label: String,
    @Json(name = "fields")
    val fieldList: List<Field>,
    @Json(name = "existingAccounts")
    val existingAccountList: List<ExistingAccount>
)
