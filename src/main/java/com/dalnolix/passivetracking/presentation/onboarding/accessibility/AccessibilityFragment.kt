/*
 * Shows the accessibility onboarding screen as a Compose view inside a fragment. Texts come from
 * string resources. The buttons go either to the view model to skip the step, or to the tracker
 * and navigator, which record the tap and then open system settings. Back finishes the whole
 * activity rather than popping the fragment.
 */
package com.dalnolix.passivetracking.presentation.onboarding.accessibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.dalnolix.AppStrings
import androidx.compose.runtime.Composable
import com.dalnolix.passivetracking.presentation.composables.TitledScreen

class AccessibilityFragment : AccessibilityFragmentBase() {

    /**
     * Has no initializer, so it must be assigned before the secondary button is tapped, or reading
     * it throws.
     */
    lateinit var eventsTracker: AccessibilityEventsTracker

    private val viewModel: AccessibilityViewModel by viewModels()

    /**
     * Lazy, so requireActivity runs on the first tap, when the fragment is attached, not at
     * construction.
     */
    private val navigator: AccessibilityPermissionNavigator
            by lazy { AccessibilityPermissionNavigator(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            val title = stringResource(AppStrings.title)
            val description = stringResource(AppStrings.description)
            val buttonLabel = stringResource(AppStrings.buttonLabel)
            // The primary button skips and the secondary opens settings. onSecondaryClick
            // handles the settings action.
            TitledScreen(
                content = AccessibilityComposableSingletons.accessibilityScreenLambda as @Composable () -> Unit,
                title = title,
                description = description,
                primaryLabel = stringResource(AppStrings.skipLabel),
                secondaryLabel = buttonLabel,
                onBackPressed = { requireActivity().finish() },
                onPrimaryClick = { viewModel.skipCurrentStep() },
                onSecondaryClick = {
                eventsTracker.trackAccessibilityServiceOpened()
                navigator.openAccessibilitySettings()
            })
        }
    }

}
