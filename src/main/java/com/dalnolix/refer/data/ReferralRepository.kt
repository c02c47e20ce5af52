package com.dalnolix.refer.data

import com.squareup.moshi.Moshi
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Repository for fetching and persisting the [ReferralLink] to the [PreferencesStore].
 *
 * @see [ReferralApi]
 * @see [ReferralLink]
 */
class ReferralRepository(
  private val service: ReferralApi,
  private val dataStoreManager: PreferencesStore,
  private val moshi: Moshi
) {
  val stateFlow: Flow<ReferralState> =
      dataStoreManager.getFlow(PreferenceKeys.referralLink, "").map { json ->
        when {
          // Empty string is the default for an unset key and maps to Absent; stored text that
          // parses to JSON null fails the !! assertion.
          json.isNotEmpty() -> ReferralState.Present(moshi.adapter(ReferralLink::class.java).fromJson(json)!!)
          else -> ReferralState.Absent
        }
      }

  /**
   * Fetches the [ReferralLink] from the [ReferralApi] and persists it to the [PreferencesStore].
   */
  suspend fun refreshLink() {
    // If the fetch throws, nothing is written and the previous link stays stored.
    val referralLink = service.fetchReferralLink()
    val json = moshi.adapter(ReferralLink::class.java).toJson(referralLink)
    dataStoreManager.put(PreferenceKeys.referralLink, json)
  }

  sealed interface ReferralState {
    object Absent : ReferralState
    data class Present(val referralLink: ReferralLink) : ReferralState
  }
}
