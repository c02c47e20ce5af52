package com.dalnolix.onboarding.data.repository

import com.dalnolix.onboarding.data.model.LoginFlow
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.Flow

/**
 * The login and registration flows of a region: refresh fetches and stores both, the observe
 * methods read the stored ones.
 */
interface RefreshableRepository {
    /**
     * A null path refreshes the flows of the selected region.
     */
    suspend fun refresh(path: String? = null)

    fun observeErrors(): Flow<LoginFlow>

    fun observeLoading(): Flow<RegistrationFlow>
}
