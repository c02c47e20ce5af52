package com.dalnolix.user.data

import com.dalnolix.account.data.ProfileAttitudeResponse
import com.dalnolix.account.data.ProfileRatingsResponse
import com.dalnolix.account.data.history.HistoryResponse
import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.features.FeaturesResponse
import io.reactivex.Single

interface UserService {
    /**
     * The type, start and end values are nullable, and null (the default) leaves each one out.
     */
    suspend fun getAccountHistory(type: Int? = null, start: Int? = null, end: Int? = null): HistoryResponse

    suspend fun getOnboardingStatus(): UserResponse

    suspend fun getPreferences(): Long

    suspend fun getProfile(): Map<String, String>

    suspend fun getRewardsBalance(): FeaturesResponse

    suspend fun getSettings()

    suspend fun getSubscription(): String?

    suspend fun getUserPoints(cursor: Long?): ProfileRatingsResponse?

    /**
     * This does not suspend, so unlike the other calls it returns directly, as an Rx Single.
     */
    fun observeUser(userId: Long?): Single<ProfileAttitudeResponse>

    suspend fun updateAdvertisingId(advertisingIdBody: AdvertisingIdBody)

    suspend fun updateProfileStatus(status: String)

    suspend fun updatePreferences(preferences: Map<String, String>)
}
