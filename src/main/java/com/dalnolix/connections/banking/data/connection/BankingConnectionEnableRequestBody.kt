/*
 * Request body that pairs a consent form id with a list of consent entries; both are required when
 * read from JSON.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingConnectionEnableRequestBody(
    @Json(name = "consentFormId")
    val consentFormId: String,
    @Json(name = "consents")
    val consents: List<ConsentCreateRequestBody>
)
