/*
 * Wraps the authentication HTTP API, running each call on the injected IO dispatcher and always
 * sending the version-one API path. The region comes from the region code flow unless a caller
 * passes one; only verifyCode and checkEmailAvailable accept one. The two calls that return a
 * login response, register and signInWithPassword, then sync the region from it, save the access
 * token to the session and as a cookie, and store the refresh token, in that order. The other
 * calls return the API's result directly or nothing.
 */
package com.dalnolix.onboarding.data.repository

import com.dalnolix.auth.domain.AuthDataStore
import com.dalnolix.auth.domain.CookieSessionSetter
import com.dalnolix.auth.domain.UserSession
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationValues
import com.dalnolix.onboarding.data.AuthApi
import com.dalnolix.onboarding.data.model.LoginFlowResponse
import com.dalnolix.onboarding.data.model.LoginWithCodeBody
import com.dalnolix.onboarding.data.model.RegionResponse
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse
import com.dalnolix.onboarding.data.model.RequestCodeBody
import com.dalnolix.onboarding.data.model.ValidateAnswerRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthRepositoryImpl(
    private val authApi: AuthApi,
    private val userSession: UserSession,
    private val regionSwitcher: RegionSyncer,
    private val ioDispatcher: CoroutineDispatcher,
    private val pathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfig,
    private val refreshTokenRepository: AuthDataStore,
    private val cookieSessionSetter: CookieSessionSetter
) : UserRepository {

    override suspend fun sendVerificationCode(email: String) {
        return withContext(ioDispatcher) {
            // Requests a registration code for the given email in the flow's current region.
            authApi.sendRegistrationCode(
                apiVersion = apiConfiguration.versionOne,
                region = pathProvider.regionCodes(),
                RequestCodeBody(email = email)
            )
        }
    }

    /**
     * A null regionCode falls back to the flow's current region; a non-null value is used as
     * given, even if it differs from the current one.
     */
    override suspend fun verifyCode(regionCode: String?): RegistrationFlowResponse {
        return withContext(ioDispatcher) {
            authApi.getRegistrationFlow(
                apiVersion = apiConfiguration.versionOne,
                region = regionCode ?: pathProvider.regionCodes()
            )
        }
    }

    override suspend fun register(values: RegistrationValues) {
        return withContext(ioDispatcher) {
            val loginResponse = authApi.register(
                apiVersion = apiConfiguration.versionOne,
                region = pathProvider.regionCodes(),
                registrationValues = values
            )
            // The steps run in sequence with no rollback. If one throws, the later steps are
            // skipped while the earlier ones stay applied, so the session can hold an access token
            // without a stored refresh token.
            regionSwitcher.syncRegionFromLogin(loginResponse)
            userSession.saveSessionToken(loginResponse.accessToken)
            cookieSessionSetter.setCookieForRegion(loginResponse.accessToken)
            refreshTokenRepository.saveStoredValue(loginResponse.refreshToken)
        }
    }

    override suspend fun changeCredentials(
        newPassword: String,
        flowId: String,
        codeMethod: String
    ) {
        return withContext(ioDispatcher) {
            // The new password is sent as the answer, flowId as stepId and codeMethod as
            // scenarioId, so callers must pass the step and scenario identifiers in that order.
            authApi.validateAnswer(
                apiVersion = apiConfiguration.versionOne,
                region = pathProvider.regionCodes(),
                ValidateAnswerRequestBody(
                    scenarioId = codeMethod,
                    stepId = flowId,
                    answer = newPassword
                )
            )
        }
    }

    override suspend fun signInWithPassword(
        email: String,
        password: String,
    ) {
        return withContext(ioDispatcher) {
            // The password goes into the code field of the login-with-code body; there is no
            // separate password field here.
            val loginResponse = authApi.loginWithCode(
                apiVersion = apiConfiguration.versionOne,
                region = pathProvider.regionCodes(),
                LoginWithCodeBody(
                    email = email,
                    code = password
                )
            )
            // Same post-login sequence as register, with the same partial-failure behaviour.
            regionSwitcher.syncRegionFromLogin(loginResponse)
            userSession.saveSessionToken(loginResponse.accessToken)
            cookieSessionSetter.setCookieForRegion(loginResponse.accessToken)
            refreshTokenRepository.saveStoredValue(loginResponse.refreshToken)
        }
    }

    override suspend fun checkEmailAvailable(regionCode: String?): LoginFlowResponse {
        return withContext(ioDispatcher) {
            authApi.getLoginFlow(
                apiVersion = apiConfiguration.versionOne,
                region = regionCode ?: pathProvider.regionCodes()
            )
        }
    }

    /**
     * Only fetches the region list, which takes no region; no session, cookie or token state is
     * cleared here.
     */
    override suspend fun logOut(): List<RegionResponse> {
        return withContext(ioDispatcher) {
            authApi.getRegions(apiConfiguration.versionOne)
        }
    }

    override suspend fun resetPassword(email: String) {
        return withContext(ioDispatcher) {
            // Sends a login code to the email in the flow's current region.
            authApi.sendLoginCode(
                apiVersion = apiConfiguration.versionOne,
                region = pathProvider.regionCodes(),
                requestCodeBody = RequestCodeBody(email)
            )
        }
    }
}
