/*
 * Fetches two onboarding flow records from the user repository, caches each as JSON in the
 * preferences store, and streams them back decoded from that store. The refresh method writes the
 * keys that the two observe methods read, so observers pick up new data through the store and not
 * from refresh directly. The registration branch also hands the scenario id to the preference
 * saver before caching its response.
 */
package com.dalnolix.onboarding.data.repository

import com.squareup.moshi.Moshi
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.onboarding.data.model.LoginFlow
import com.dalnolix.onboarding.data.model.LoginFlowResponse
import com.dalnolix.onboarding.data.model.RegistrationFlow
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse
import com.dalnolix.onboarding.tutorial.PreferenceSaver
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OnboardingFlowRepository(
    private val authRepository: UserRepository,
    private val dataStoreManager: PreferencesStore,
    moshi: Moshi,
    private val storeScenarioIdUseCase: PreferenceSaver
) : RefreshableRepository {

    /**
     * These reader adapters decode the stored text as LoginFlow and RegistrationFlow. The writer
     * adapters below encode the response types under the same keys.
     */
    private val loginFlowAdapter = moshi.adapter(LoginFlow::class.java)
    private val registrationFlowAdapter = moshi.adapter(RegistrationFlow::class.java)

    private val loginFlowResponseAdapter = moshi.adapter(LoginFlowResponse::class.java)
    private val registrationFlowResponseAdapter = moshi.adapter(RegistrationFlowResponse::class.java)

    /** Fetches the login and registration flows concurrently and stores each as JSON. */
    override suspend fun refresh(input: String?) {
        // coroutineScope returns only when both async children finish. If either child throws, the
        // other is cancelled and the exception is rethrown from refresh.
        coroutineScope {
            listOf(
                async {
                    // Both calls receive the same input, which may be null.
                    val response = authRepository.checkEmailAvailable(input)
                    dataStoreManager.put(PreferenceKeys.loginFlow, loginFlowResponseAdapter.toJson(response)!!)
                },
                async {
                    val response = authRepository.verifyCode(input)
                    // The scenario id is saved first, so if that call throws, the registration
                    // JSON for this refresh is never stored.
                    storeScenarioIdUseCase.saveValue(response.scenario.scenarioId)
                    dataStoreManager.put(PreferenceKeys.registrationFlow, registrationFlowResponseAdapter.toJson(response))
                }
            ).awaitAll()
        }
    }

    override fun observeErrors(): Flow<LoginFlow> {
        // This emits each time the stored login string changes. The !! makes a null decode result
        // throw in the collector.
        return dataStoreManager.getFlow(PreferenceKeys.loginFlow, "").map {
            loginFlowAdapter.fromJson(it)!!
        }
    }

    override fun observeLoading(): Flow<RegistrationFlow> {
        // This reads the registration key the same way. Values are decoded per emission, and the
        // !! throws on a null result.
        return dataStoreManager.getFlow(PreferenceKeys.registrationFlow, "").map {
            registrationFlowAdapter.fromJson(it)!!
        }
    }
}
