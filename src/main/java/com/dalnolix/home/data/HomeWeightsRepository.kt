/*
 * Holds the home weights configuration in a state flow that starts from the defaults. Each
 * successful remote config fetch replaces that value with the parsed JSON, or with the defaults if
 * parsing fails.
 */
package com.dalnolix.home.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

public class HomeWeightsRepository(
  private val remoteConfig: FirebaseRemoteConfig,
  moshi: Moshi,
) {
  private val moshiAdapter: JsonAdapter<HomeWeightsConfiguration> =
      moshi.adapter(HomeWeightsConfiguration::class.java)

  public val state: MutableStateFlow<HomeWeightsConfiguration> =
      MutableStateFlow(HomeWeightsDefaults.defaultConfiguration())

  public fun fetch() {
    // Only the success path is handled; a failed fetch leaves state unchanged.
    remoteConfig.fetchAndActivate().addOnSuccessListener { activated ->
      val json = remoteConfig.getValue("home_weight_configuration").asString()
      // The !! turns a null parse result, such as a JSON null, into an exception that the fallback
      // catches.
      val parsed = runCatching { moshiAdapter.fromJson(json)!! }.getOrElse { throwable ->
        Timber.e(throwable, "Failed to parse home_weight_configuration from remote config")
        HomeWeightsDefaults.defaultConfiguration()
      }
      // tryEmit on a MutableStateFlow always succeeds, and an equal value does not notify
      // collectors again.
      state.tryEmit(parsed)
    }
  }

  private companion object
}
