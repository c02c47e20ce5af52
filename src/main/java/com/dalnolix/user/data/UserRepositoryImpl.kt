/*
 * Implements UserService by forwarding each call to UserApi, adding an API version and a region to
 * every request. Those two values come from one of two sources: the path from
 * ApiPathProvider.getRegionApiPath, used by getAccountHistory, observeUser and getRewardsBalance,
 * or ApiConfig.apiVersion with RegionCodeFlow.regionCodes for the other calls. Some suspend calls
 * switch to ioDispatcher with withContext, while others run on the caller's context. observeUser
 * is the only Rx method, chaining its request after a Single that resolves the path.
 */
package com.dalnolix.user.data

import com.dalnolix.account.data.ProfileAttitudeResponse
import com.dalnolix.account.data.ProfileRatingsResponse
import com.dalnolix.account.data.history.HistoryResponse
import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

public class UserRepositoryImpl(
    private val api: UserApi,
    private val apiPaths: ApiPathProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val regionPathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfig
) : UserService {

    // Region API path, resolved on the IO dispatcher and shared by observeUser.
    private val observeBalance: Single<ApiPathProvider.ApiPath> = rxSingle(ioDispatcher) { apiPaths.getRegionApiPath() }

    /**
     * Version and region come from a single path lookup and are read together on ioDispatcher
     * before the request; null filter and paging arguments are passed through unchanged.
     */
    override suspend fun getAccountHistory(onlySubmissions: Int?, page: Int?, pageSize: Int?): HistoryResponse {
        return withContext(ioDispatcher) {
            val path = apiPaths.getRegionApiPath()
            api.getHistory(path.version, path.region, onlySubmissions, page, pageSize)
        }
    }

    override suspend fun getProfile(): Map<String, String> {
        return api.getPersonalDetails(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes()
        )
    }

    override suspend fun getOnboardingStatus(): UserResponse {
        return withContext(ioDispatcher) {
            api.getUser(apiConfiguration.apiVersion, regionPathProvider.regionCodes())
        }
    }

    override suspend fun updatePreferences(map: Map<String, String>) {
        api.updatePersonalDetails(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
            map
        )
    }

    /**
     * Returns only the points field of the getPoints response and drops the rest of it.
     */
    override suspend fun getPreferences(): Long {
        return api.getPoints(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes()
        ).points
    }

    override suspend fun updateProfileStatus(status: String) {
        api.updateProfileStatus(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
            ProfileStatus(status)
        )
    }

    /**
     * Sends the disableInsights request and returns nothing from its response.
     */
    override suspend fun getSettings() {
        api.disableInsights(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes()
        )
    }

    override fun observeUser(userId: Long?): Single<ProfileAttitudeResponse> {
        // rxSingle builds a cold Single, so each subscription to the returned Single runs
        // getRegionApiPath again before getProfileAttitudes, and userId is sent as the timestamp
        // argument.
        return observeBalance.flatMap {
            api.getProfileAttitudes(
                apiVersion = it.version,
                region = it.region,
                timestamp = userId,
            )
        }
    }

    /**
     * A null userId is forwarded as is, and the nullable response is returned without checks.
     */
    override suspend fun getUserPoints(userId: Long?): ProfileRatingsResponse? {
        return withContext(ioDispatcher) {
            api.getProfileRatings(
                apiConfiguration.apiVersion,
                regionPathProvider.regionCodes(),
                userId
            )
        }
    }

    /**
     * Yields the status field of the getProfileStatus response, which may be null.
     */
    override suspend fun getSubscription(): String? {
        return api.getProfileStatus(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes()
        ).status
    }

    override suspend fun updateAdvertisingId(body: AdvertisingIdBody) {
        withContext(ioDispatcher) {
            api.updateAdvertisingId(
                apiConfiguration.apiVersion,
                regionPathProvider.regionCodes(),
                body
            )
        }
    }

    /**
     * Unlike getAccountHistory, the path lookup and request run without withContext.
     */
    override suspend fun getRewardsBalance(): FeaturesResponse {
        val path = apiPaths.getRegionApiPath()
        return api.getFeatures(path.version, path.region)
    }
}
