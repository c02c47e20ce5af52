/*
 * Produces the insights URL: it reads the remote-config string stored under the insights key and
 * puts the region codes in place of each occurrence of the pattern that the pattern provider
 * returns for the region key.
 */
package com.dalnolix.account.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.onboarding.auth.passwordless.labels.LabelPatternProvider

class InsightsUrlRepository(
    private val remoteConfig: FirebaseRemoteConfig,
    private val parameterRegex: LabelPatternProvider,
    private val getPathProvider: RegionCodeFlow,
) {

    suspend fun resolveInsightsUrl(): String = remoteConfig.getString(INSIGHT_URL_KEY)
        .replace(parameterRegex.getPattern(regionKey), getPathProvider.regionCodes())

    companion object {
        private const val INSIGHT_URL_KEY = "insights_url"
        private const val regionKey = "region"
    }
}
