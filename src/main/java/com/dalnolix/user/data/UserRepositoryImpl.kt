package com.dalnolix.user.data

import D0.m_2
import Q.y_2
import com.dalnolix.account.data.history.HistoryResponse
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import u0.K_2
import u0.i_2

/**
 * Endpoints take version and region from one of two sources: ApiPathProvider's region path, or
 * ApiConfig.apiVersion with RegionCodeFlow's codes. Keep each method on the source it already
 * uses.
 */
public class UserRepositoryImpl(
    private val api: UserApi,
    private val apiPaths: ApiPathProvider,
    private val ioDispatcher: K_2,
    private val regionPathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfig
) : UserService {

    // Region API path, resolved on the IO dispatcher and shared by observeUser.
    private val observeBalance: y_2 = m_2.b(ioDispatcher) { apiPaths.getRegionApiPath() }

    /**
     * The path is resolved in the same block as the request, so both use one version and region.
     * Nullable filter and paging arguments are forwarded unchanged.
     */
    override suspend fun getAccountHistory(onlySubmissions: Int?, page: Int?, pageSize: Int?): HistoryResponse {
        return i_2.g(ioDispatcher) {
            val path = apiPaths.getRegionApiPath()
            api.getHistory(path.version, path.region, onlySubmissions, page, pageSize)
        }
    }

    override suspend fun getProfile(): PersonalDetailsResponse {
        return api.getPersonalDetails(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes()
        )
    }

    override suspend fun getOnboardingStatus(): UserStatusResponse {
        return i_2.g(ioDispatcher) {
            api.getUser(apiConfiguration.apiVersion, regionPathProvider.regionCodes())
        }
    }

    override suspend fun updatePreferences(map: Map<String, Any?>) {
        api.updatePersonalDetails(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
            map
        )
    }

    /**
     * Only the points field of the getPoints response is returned.
     */
    override suspend fun getPreferences(): Int {
        return api.getPoints(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes()
        ).points
    }

    override suspend fun updateNickname(nickname: String) {
        api.updateProfileStatus(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
            ProfileStatus(nickname)
        )
    }

    /**
     * Calls disableInsights and discards any result.
     */
    override suspend fun getSettings() {
        api.disableInsights(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes()
        )
    }

    /**
     * Each value from observeBalance triggers a getProfileAttitudes call with that value's version
     * and region. userId, null included, is passed on as is.
     */
    override fun observeUser(userId: Long?): y_2 {
        return observeBalance.flatMap {
            api.getProfileAttitudes(
                apiVersion = it.version,
                region = it.region,
                userId = userId,
            )
        }
    }

    override suspend fun getUserPoints(userId: Long?): ProfileRatings? {
        return i_2.g(ioDispatcher) {
            api.getProfileRatings(
                apiConfiguration.apiVersion,
                regionPathProvider.regionCodes(),
                userId
            )
        }
    }

    override suspend fun getSubscription(): String? {
        return api.getProfileStatus(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes()
        ).status
    }

    override suspend fun updateAdvertisingId(body: AdvertisingIdBody) {
        i_2.g(ioDispatcher) {
            api.updateAdvertisingId(
                apiConfiguration.apiVersion,
                regionPathProvider.regionCodes(),
                body
            )
        }
    }

    /**
     * Unlike getAccountHistory, the path lookup and request run without i_2.g.
     */
    override suspend fun getRewardsBalance(): FeaturesResponse {
        val path = apiPaths.getRegionApiPath()
        return api.getFeatures(path.version, path.region)
    }
}
