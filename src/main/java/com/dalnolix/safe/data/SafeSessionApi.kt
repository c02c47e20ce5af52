package com.dalnolix.safe.data

import com.dalnolix.connections.banking.data.provider.plaid.BankingConnectionSessionResponse
import com.dalnolix.connections.banking.data.provider.plaid.BankingConnectionSessionTokenRequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The safe session's calls: a Plaid link token for a banking action, then the session's outcome. */
internal interface SafeSessionApi {
    @POST("pubapis/{api_version}/{region}/connections/banking/sessions/")
    suspend fun createSession(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body body: BankingConnectionSessionTokenRequestBody,
    ): BankingConnectionSessionResponse

    /** A refused update answers 4xx with an [ErrorResponse]. */
    @POST("pubapis/{api_version}/{region}/connections/banking/sessions/update/")
    suspend fun updateSession(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body update: SafeSessionUpdate,
    ): Unit
}
