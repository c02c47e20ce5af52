package com.dalnolix.onboarding

import com.dalnolix.onboarding.data.AuthApi
import retrofit2.Retrofit

/**
 * Creates the onboarding's AuthApi from the app's Retrofit instance (OnboardingDataProvider).
 */
object ApiServiceFactory {
    fun createService(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
}
