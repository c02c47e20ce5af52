/*
 * Builds the lottery winners URL by reading a template string from Firebase Remote Config and
 * replacing its region placeholder, which is looked up from the pattern provider, with the current
 * region codes.
 */
package com.dalnolix.reward.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.onboarding.auth.passwordless.labels.LabelPatternProvider

class LotteryWinnersUrlBuilder(
    private val remoteConfig: FirebaseRemoteConfig,
    private val parameterRegex: LabelPatternProvider,
    private val getPathProvider: RegionCodeFlow,
) {
    // Replaces the region placeholder in the configured URL with the current region path.
    suspend fun replaceRegionInUrl(): String =
        remoteConfig.getString(LOTTERY_WINNER_URL)
            .replace(parameterRegex.getPattern(PATTERN_KEY_REGION), getPathProvider.regionCodes())

    companion object {
        // Remote Config key holding the URL template; PATTERN_KEY_REGION picks which placeholder
        // pattern the provider returns for replacement.
        private const val LOTTERY_WINNER_URL = "lottery_winners_url"
        private const val PATTERN_KEY_REGION = "region"
    }
}
