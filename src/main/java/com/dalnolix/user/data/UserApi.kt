/*
 * Declares Retrofit endpoints under pubapis/{api_version}/{region}/users/, each taking the API
 * version and region from the caller as path segments. Suspend methods return the decoded response
 * body, or nothing when they only need to succeed, and throw when the request fails or the
 * response status is not successful. getProfileAttitudes alone returns an Rx Single instead.
 * Bodies and results are converted by whatever converter the Retrofit instance was built with.
 */
package com.dalnolix.user.data

import io.reactivex.Single
import com.dalnolix.account.data.ProfileAttitudeResponse
import com.dalnolix.account.data.ProfileRatingsResponse
import com.dalnolix.account.data.history.HistoryResponse
import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.refer.data.ReferralLink
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    /**
     * PATCH sends only the given entries as the body; getPersonalDetails reads the same path back
     * as a map of strings.
     */
    @PATCH("pubapis/{api_version}/{region}/users/personal_details/identity/")
    suspend fun updatePersonalDetails(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body body: Map<String, String>
    )

    @GET("pubapis/{api_version}/{region}/users/personal_details/identity/")
    suspend fun getPersonalDetails(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
    ): Map<String, String>

    /**
     * Retrofit omits a query parameter whose argument is null, so passing null for type, start or
     * end sends the request without it.
     */
    @GET("pubapis/{api_version}/{region}/users/history/")
    suspend fun getHistory(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Query("type") historyType: Int?,
        @Query("start") startPos: Int?,
        @Query("end") endPos: Int?,
    ): HistoryResponse

    @GET("pubapis/{api_version}/{region}/users/points/")
    suspend fun getPoints(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    ): PointsResponse

    @GET("pubapis/{api_version}/{region}/users/referral_link/")
    suspend fun getReferralLink(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    ): ReferralLink

    /**
     * Same path as updateProfileStatus: GET reads the current status, PUT replaces it with the
     * ProfileStatus body.
     */
    @GET("pubapis/{api_version}/{region}/users/profile/status/")
    suspend fun getProfileStatus(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    ): ProfileStatus

    @PUT("pubapis/{api_version}/{region}/users/profile/status/")
    suspend fun updateProfileStatus(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body profileStatus: ProfileStatus
    )

    @GET("pubapis/{api_version}/{region}/users/")
    suspend fun getUser(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    ): UserResponse

    /**
     * The body is AdvertisingIdBody, so the request carries one advertising_id key.
     */
    @PUT("pubapis/{api_version}/{region}/users/advertising_id/")
    suspend fun updateAdvertisingId(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body advertisingId: AdvertisingIdBody
    )

    /**
     * A null timestamp drops the after parameter, so the request goes out without it.
     */
    @GET("pubapis/{api_version}/{region}/users/profile/timeline/ratings/")
    suspend fun getProfileRatings(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Query("after") timestamp: Long?
    ): ProfileRatingsResponse

    /**
     * Unlike the other endpoints this is not suspend, so the result comes back as an Rx Single.
     */
    @GET("pubapis/{api_version}/{region}/users/profile/timeline/attitudes/")
    fun getProfileAttitudes(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Query("after") timestamp: Long?
    ): Single<ProfileAttitudeResponse>

    /**
     * Returns the decoded FeaturesResponse for the given version and region.
     */
    @GET("pubapis/{api_version}/{region}/users/features/")
    suspend fun getFeatures(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    ): FeaturesResponse

    /**
     * POST with no request body and no decoded result; only whether the call succeeds matters.
     */
    @POST("pubapis/{api_version}/{region}/users/insights/disable")
    suspend fun disableInsights(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    )
}
