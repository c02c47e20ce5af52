/*
 * Holds the four optional sections of a form response, three of which share the UserData shape.
 * Any section missing from the JSON is left null.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalnolix.reward.cash.data.BankAccountData

@JsonClass(generateAdapter = true)
data class FormResponse(
    @Json(name = "userData")
    val userData: UserData?,
    @Json(name = "bankAccountData")
    val bankAccountData: BankAccountData?,
    @Json(name = "standardData")
    val standardData: UserData?,
    @Json(name = "payPalAccountData")
    val paypalAccountData: UserData?
)
