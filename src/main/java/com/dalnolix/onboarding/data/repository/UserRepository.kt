/*
 * The suspend calls that onboarding makes against the auth backend. RegionLoader reads its region
 * list through logOut and maps each RegionResponse before storing the list.
 */
package com.dalnolix.onboarding.data.repository

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationValues
import com.dalnolix.onboarding.data.model.LoginFlowResponse
import com.dalnolix.onboarding.data.model.RegionResponse
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse

/**
 * The onboarding calls of the auth API, each a suspend function.
 */
interface UserRepository {

    suspend fun sendVerificationCode(email: String)

    /**
     * Takes a nullable region code and returns the registration flow response; checkEmailAvailable
     * has the same shape but returns the login flow response.
     */
    suspend fun verifyCode(regionCode: String?): RegistrationFlowResponse

    suspend fun register(values: RegistrationValues)

    suspend fun changeCredentials(newPassword: String, flowId: String, codeMethod: String)

    suspend fun signInWithPassword(email: String, password: String)

    suspend fun checkEmailAvailable(regionCode: String?): LoginFlowResponse

    suspend fun logOut(): List<RegionResponse>

    suspend fun resetPassword(email: String)
}
