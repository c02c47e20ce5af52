package com.dalnolix.onboarding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator.RegistrationDestination

/**
 * Opens a registration destination from an onboarding screen: a step of the registration flow in
 * the onboarding graph (its step id as the "stepId" argument), or home once the flow is done.
 */
object DestinationNavigator {

    fun navigate(fragment: Fragment, destination: RegistrationDestination) {
        when (destination) {
            is RegistrationDestination.ID -> fragment.findNavController().navigateSafe(
                destination.destinationId,
                bundleOf("stepId" to destination.stepId),
            )

            RegistrationDestination.HomeDestination ->
                fragment.startActivity(HomeActivity.buildIntent(fragment.requireContext()))
        }
    }
}
