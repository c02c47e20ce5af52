/*
 * Describes the consent-form JSON payload as three nested immutable classes. The top-level
 * response holds one form, and the form holds an id plus a list of consent items. Moshi maps each
 * property from the JSON key named in its @Json annotation.
 */
package com.dalnolix.connections.banking.data.consent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingConsentResponse(
    @Json(name = "consentForm")
    val consentForm: ConsentFormResponse,
) {

    @JsonClass(generateAdapter = true)
    data class ConsentFormResponse(
        @Json(name = "id")
        val id: String,
        @Json(name = "consentItems")
        val consents: List<ConsentResponse>,
    ) {
        /**
         * The property value is read from the key defaultValue. Only label and description may be
         * null; every other field must be present.
         */
        @JsonClass(generateAdapter = true)
        data class ConsentResponse(
            @Json(name = "id")
            val id: String,
            @Json(name = "defaultValue")
            val value: Boolean,
            @Json(name = "label")
            val label: String?,
            @Json(name = "name")
            val name: String,
            @Json(name = "description")
            val description: List<String>?,
            @Json(name = "required")
            val required: Boolean,
        )
    }
}
