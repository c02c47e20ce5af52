/*
 * Shows one dropdown-selection step of passwordless registration, drawn with Compose inside the
 * fragment. onCreate starts the view model with the step id from the navigation arguments. The
 * composable collects the view model's UI state and draws RegisterScreen only for the dropdown
 * variant. Selections go to the view model. Continue logs a tap and navigates to the destination
 * the navigator gives for this step. The on-screen back action and the system back button both
 * navigate up.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalnolix.onboarding.auth.passwordless.composables.RegisterScreen
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker
import com.dalnolix.onboarding.DestinationNavigator
import javax.inject.Inject
import kotlinx.coroutines.launch

class DropdownSelectFragment : Hilt_DropdownSelectFragment() {

    @Inject
    lateinit var eventsTracker: SignUpAnalyticsTracker

    @Inject
    lateinit var directionProvider: RegistrationFlowNavigator

    private val args: DropdownSelectFragmentArgs by navArgs()
    /**
     * Read lazily from the navigation args, so the first access happens in onCreate.
     */
    private val stepId: String by lazy { args.stepId }
    private val viewModel: DropDownViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the view model has the step id before the composable first
        // collects its state.
        viewModel.start(stepId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // Starts as Loading until the view model emits. Any state other than the dropdown
                // variant falls into the empty else branch and draws nothing.
                val uiState by viewModel.getUiState().collectAsState(RegisterUiState.Loading)
                // Coroutines launched in this scope are cancelled when the composition leaves.
                val scope = rememberCoroutineScope()
                when (val state = uiState) {
                    is RegisterUiState.ScreenUiState.PointsUiState.DropdownSelectUiState -> {
                        RegisterScreen(
                            uiState = state,
                            onContinueClick = {
                                eventsTracker.trackStepTap(args.stepId)
                                scope.launch {
                                    // Navigation runs in the launched coroutine, after the tap has
                                    // already been tracked.
                                    DestinationNavigator.navigate(this@DropdownSelectFragment,
                                        directionProvider.nextDestination(args.stepId)
                                    )
                                }
                            },
                            onBack = { findNavController().navigateUp() },
                            onOptionSelected = { value -> viewModel.submitSelection(value) }
                        )
                    }

                    else -> {
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to this step logs another impression.
        eventsTracker.trackStepImpression(stepId)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // Because it is created enabled, system back always navigates up, the same as onBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        )
    }
}
