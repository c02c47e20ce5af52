package com.dalnolix.onboarding.data.repository

import com.dalnolix.auth.domain.AuthDataStore
import com.dalnolix.auth.domain.CookieSessionSetter
import com.dalnolix.auth.domain.UserSession
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationValues
import com.dalnolix.onboarding.data.AuthApi
import com.dalnolix.onboarding.data.model.LoginWithCodeBody
import com.dalnolix.onboarding.data.model.RequestCodeBody
import com.dalnolix.onboarding.data.model.ValidateAnswerRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every call runs on ioDispatcher and reads the region code when it runs, so a region change
 * applies to the next request.
 */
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
            authApi.sendRegistrationCode(
                version = apiConfiguration.getVersionOne,
                regionCode = pathProvider.getRegionCode(),
                RequestCodeBody(email = email)
            )
        }
    }

    /**
     * A null regionCode falls back to the current region from pathProvider.
     */
    override suspend fun verifyCode(regionCode: String?): RegisterFormFlow {
        return withContext(ioDispatcher) {
            authApi.getRegistrationFlow(
                version = apiConfiguration.getVersionOne,
                regionCode = regionCode ?: pathProvider.getRegionCode()
            )
        }
    }

    override suspend fun register(values: RegistrationValues) {
        return withContext(ioDispatcher) {
            val loginResponse = authApi.register(
                version = apiConfiguration.getVersionOne,
                regionCode = pathProvider.getRegionCode(),
                values = values
            )
            // The steps run in order and none are caught, so if one throws, the later ones don't
            // run. A failed region sync stores no token, and a failed cookie step leaves the
            // access token saved without a refresh token.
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
            authApi.validateAnswer(
                version = apiConfiguration.getVersionOne,
                regionCode = pathProvider.getRegionCode(),
                ValidateAnswerRequestBody(
                    flowId = codeMethod,
                    groupId = flowId,
                    oneTimeCode = newPassword
                )
            )
        }
    }

    override suspend fun signInWithPassword(
        email: String,
        password: String,
    ) {
        return withContext(ioDispatcher) {
            val loginResponse = authApi.loginWithCode(
                version = apiConfiguration.getVersionOne,
                regionCode = pathProvider.getRegionCode(),
                LoginWithCodeBody(
                    email = email,
                    code = password
                )
            )
            // Same ordered steps as register: any throw stops the rest, so what is stored can be
            // left partly written.
            regionSwitcher.syncRegionFromLogin(loginResponse)
            userSession.saveSessionToken(loginResponse.accessToken)
            cookieSessionSetter.setCookieForRegion(loginResponse.accessToken)
            refreshTokenRepository.saveStoredValue(loginResponse.refreshToken)
        }
    }

    /**
     * A null regionCode falls back to the current region from pathProvider.
     */
    override suspend fun checkEmailAvailable(regionCode: String?): LoginFormFlow {
        return withContext(ioDispatcher) {
            authApi.getLoginFlow(
                version = apiConfiguration.getVersionOne,
                regionCode = regionCode ?: pathProvider.getRegionCode()
            )
        }
    }

    /**
     * This call passes no region code, unlike every other call here.
     */
    override suspend fun logOut(): List<RegionMetaData> {
        return withContext(ioDispatcher) {
            authApi.getRegions(apiConfiguration.getVersionOne)
        }
    }

    /**
     * The body uses RequestCodeBody, the same as sendVerificationCode, but goes to sendLoginCode.
     */
    override suspend fun resetPassword(email: String) {
        return withContext(ioDispatcher) {
            authApi.sendLoginCode(
                version = apiConfiguration.getVersionOne,
                regionCode = pathProvider.getRegionCode(),
                body = RequestCodeBody(email)
            )
        }
    }
}
