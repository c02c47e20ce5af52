/*
 * Declares the Retrofit calls for the connection hub and wraps them in a service that fills in the
 * API version and region. Every endpoint takes both as path segments. ConnectionsService.call
 * reads them from ApiPathProvider on each call and runs the given block against the API, so
 * callers write service.call { version, region -> getX(version, region) }. create builds the API
 * from a copy of the app's Retrofit whose Moshi also knows the BBCode adapters.
 */
package com.dalnolix.connections.main.data

import com.dalnolix.connections.banking.data.connection.BankingConnectionActionResponse
import com.dalnolix.connections.banking.data.connection.BankingConnectionEnableRequestBody
import com.dalnolix.connections.banking.data.connection.BankingConnectionsResponse
import com.dalnolix.connections.banking.data.consent.BankingConsentResponse
import com.dalnolix.connections.banking.data.notification.BankingNotificationsDeleteRequestBody
import com.dalnolix.connections.banking.data.notification.BankingNotificationsResponse
import com.dalnolix.connections.main.data.network.ContentResponse
import com.dalnolix.connections.main.data.network.ProjectsResponse
import com.dalnolix.connections.main.data.network.bbcode.BBCodeBannerContentResponseAdapter
import com.dalnolix.connections.main.data.network.bbcode.BBCodeScreenContentResponseAdapter
import com.dalnolix.connections.main.data.network.bbcode.BBCodeStringParser
import com.dalnolix.network.ApiPathProvider
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The connection hub's calls: the sources (projects), their BBCode content and the bank connections. */
internal interface ConnectionsApi {
    /**
     * This is the only call here that is not under connections/banking.
     */
    @GET("pubapis/{api_version}/{region}/connections/projects/")
    suspend fun getProjects(@Path("api_version") apiVersion: String, @Path("region") region: String): ProjectsResponse

    /** The screens' texts come as BBCode and are parsed into styled text on the way in. */
    @GET("pubapis/{api_version}/{region}/connections/banking/content/")
    suspend fun getContent(@Path("api_version") apiVersion: String, @Path("region") region: String): ContentResponse

    @GET("pubapis/{api_version}/{region}/connections/banking/")
    suspend fun getConnections(@Path("api_version") apiVersion: String, @Path("region") region: String): BankingConnectionsResponse

    @GET("pubapis/{api_version}/{region}/connections/banking/consent/")
    suspend fun getConsent(@Path("api_version") apiVersion: String, @Path("region") region: String): BankingConsentResponse

    /**
     * Same path as getConnections, but a POST carrying the consent choices. The response supplies
     * the connection and action ids that the safe launch request uses.
     */
    @POST("pubapis/{api_version}/{region}/connections/banking/")
    suspend fun enable(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body body: BankingConnectionEnableRequestBody,
    ): BankingConnectionActionResponse

    @GET("pubapis/{api_version}/{region}/connections/banking/notifications/")
    suspend fun getNotifications(@Path("api_version") apiVersion: String, @Path("region") region: String): BankingNotificationsResponse

    /**
     * Sends the ids to delete in the body. The return type is Unit, so no response body is parsed
     * into a model.
     */
    @POST("pubapis/{api_version}/{region}/connections/banking/notifications/delete/")
    suspend fun deleteNotifications(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body body: BankingNotificationsDeleteRequestBody,
    ): Unit
}

/** Runs the hub's calls on the selected region's path. */
internal class ConnectionsService(private val api: ConnectionsApi, private val paths: ApiPathProvider) {
    /**
     * The path is read on every call, so a region change applies to the next call without
     * rebuilding the service. Any exception from the request reaches the caller.
     */
    suspend fun <T> call(block: suspend ConnectionsApi.(apiVersion: String, region: String) -> T): T {
        val path = paths.getApiPath()
        return api.block(path.version, path.region)
    }

    companion object {
        /** The app's Retrofit, reading JSON with the app's Moshi plus the BBCode content adapters. */
        @JvmStatic
        fun create(retrofit: Retrofit, moshi: Moshi, paths: ApiPathProvider): ConnectionsService {
            // Both content adapters share this one parser.
            val parser = BBCodeStringParser()
            // newBuilder copies the app's Moshi and adds the two adapters; the app's shared Moshi
            // is left unchanged.
            val contentMoshi = moshi.newBuilder()
                .add(BBCodeScreenContentResponseAdapter(parser))
                .add(BBCodeBannerContentResponseAdapter(parser))
                .build()
            // The converter is inserted at index 0, ahead of the factories copied from the app's
            // Retrofit. Retrofit uses the first factory that can handle a type, so putting it
            // first makes the content types pass through the BBCode adapters.
            val api = retrofit.newBuilder()
                .apply { converterFactories().add(0, MoshiConverterFactory.create(contentMoshi)) }
                .build()
                .create(ConnectionsApi::class.java)
            return ConnectionsService(api, paths)
        }
    }
}
