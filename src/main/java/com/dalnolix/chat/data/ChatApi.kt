/*
 * Declares the Retrofit endpoints for chat: a paged conversation list filtered by tab, and an
 * unpaged list of conversation tasks, both scoped by API version and region path segments.
 */
package com.dalnolix.chat.data

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {
    @GET("pubapis/{api_version}/{region}/users/chat/content/convos/")
    suspend fun convos(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("tab") tab: String,
    ): ChatConvosListResponse

    @GET("pubapis/{api_version}/{region}/users/chat/content/convo-tasks/")
    suspend fun convoTasks(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
    ): List<ChatConvoItem>
}
