/*
 * Loads the texts of each pending-flow emission into the shared label provider and emits that same
 * provider instance, so every collector receives the one updated object.
 */
package com.dalnolix.onboarding.tutorial

import com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider
import com.dalnolix.onboarding.auth.passwordless.login.PendingFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TutorialLabels(
   private val getRegistrationFlowUseCase: PendingFlowProvider,
   private val labelProvider: LabelProvider,
) {

   fun getLabels(): Flow<LabelProvider> {
       return getRegistrationFlowUseCase.getPendingFlow().map {
           labelProvider.setLabels(it.texts)
           labelProvider
       }
   }
}
