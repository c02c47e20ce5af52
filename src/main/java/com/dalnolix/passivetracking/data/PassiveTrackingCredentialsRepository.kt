/*
 * Keeps passive-tracking credentials as one JSON string in preferences and exposes them as a flow
 * of decoded Credentials. saveCredentials encodes through the lazily built Moshi adapter,
 * credentialsFlow decodes each stored change, and clearCredentials removes the key.
 */
package com.dalnolix.passivetracking.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class PassiveTrackingCredentialsRepository(
    private val dataStoreManager: PreferencesStore,
    moshi: Moshi,
) {
    private val credentialsAdapter by lazy {
        moshi.adapter(Credentials::class.java)
    }

    /**
     * The empty default stands for no stored credentials and is filtered out, so after
     * clearCredentials collectors get no new value; a stored JSON null fails the !! assertion.
     */
    val credentialsFlow: Flow<Credentials> =
        dataStoreManager
            .getFlow(PreferenceKeys.passiveTrackingCredentials, "")
            .filter { it.isNotEmpty() }
            .map { credentials ->
                credentialsAdapter.fromJson(credentials)!!
            }

    suspend fun saveCredentials(
        panelistID: String?,
        deviceId: String?,
        encodedId: String?,
    ) {
        // The stored panelistId joins both ids, so "P1" and "D9" give "P1D9", and a null deviceId
        // adds nothing; encodedId is stored as password.
        val credentials = Credentials("$panelistID${deviceId.orEmpty()}", encodedId)
        dataStoreManager.put(
            PreferenceKeys.passiveTrackingCredentials,
            credentialsAdapter.toJson(credentials),
        )
    }

    suspend fun clearCredentials() {
        dataStoreManager.remove(PreferenceKeys.passiveTrackingCredentials)
    }

    @JsonClass(generateAdapter = true)
    data class Credentials(
        @Json(name = "panelistId") val panelistId: String,
        @Json(name = "password") val password: String?,
    )
}
