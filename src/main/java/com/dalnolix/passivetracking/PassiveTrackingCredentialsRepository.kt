/*
 * Persists panelist credentials as a JSON string in the data store under a single config key and
 * exposes them as a flow of decoded values. Saving builds a Credentials value, serializes it with
 * a Moshi adapter and writes it. Clearing removes the key. The credentials flow wraps the store's
 * string flow, decoding each non-empty string and skipping empty ones. The emitter reads the
 * adapter through the repository.
 */
package com.dalnolix.passivetracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dalnolix.app.AppConfig
import com.dalnolix.app.data.DataStoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassiveTrackingCredentialsRepository(
    private val dataStoreManager: DataStoreManager,
    moshi: Moshi
) {
    /**
     * Built on first use and shared by saving and by every collector of the credentials flow.
     */
    private val moshiAdapter: JsonAdapter<Credentials> by lazy {
        moshi.adapter(Credentials::class.java)
    }

    /**
     * The empty string passed as the default is the value the emitter treats as "nothing saved".
     */
    val credentials: Flow<Credentials> = CredentialsFlow(
        upstream = dataStoreManager.readFlow(AppConfig.credentialsKey, ""),
        repository = this
    )

    suspend fun saveCredentials(encodedPanelistId: String?, suffix: String?, password: String?) {
        // The id is the encoded id followed by the suffix, so "abc" with suffix "01" gives
        // "abc01", and "abc" with a null suffix gives "abc".
        val credentials = Credentials(
            panelistId = "$encodedPanelistId${suffix.orEmpty()}",
            password = password
        )
        val serializedCredentials = moshiAdapter.toJson(credentials)
        dataStoreManager.write(AppConfig.credentialsKey, serializedCredentials)
    }

    suspend fun clearCredentials() {
        dataStoreManager.remove(AppConfig.credentialsKey)
    }

    @JsonClass(generateAdapter = true)
    data class Credentials(
        @Json(name = "panelistId") val panelistId: String,
        @Json(name = "password") val password: String?
    )

    // Decodes each stored JSON string into Credentials
    private class CredentialsFlow(
        private val upstream: Flow<String>,
        private val repository: PassiveTrackingCredentialsRepository
    ) : Flow<Credentials> {
        override suspend fun collect(collector: FlowCollector<Credentials>) {
            upstream.collect(CredentialsEmitter(collector, repository))
        }
    }

    private class CredentialsEmitter(
        private val collector: FlowCollector<Credentials>,
        private val repository: PassiveTrackingCredentialsRepository
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // An empty stored value means no credentials are saved, so nothing is emitted.
            if (value.isEmpty()) return
            // fromJson returns null for a JSON null literal, which the assertion turns into an
            // exception. Parsing errors also propagate to the collector.
            val credentials = repository.moshiAdapter.fromJson(value)!!
            collector.emit(credentials)
        }
    }
}
