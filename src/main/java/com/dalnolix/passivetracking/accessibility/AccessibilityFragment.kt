/*
 * Shows the accessibility onboarding step as a Compose screen built from BatteryOptimizationScreen
 * with accessibility texts and theme. A continue tap goes to viewModel.emitContinue and records a
 * tracking event; the fragment's subscription to continueEvents then calls UMSDK to open the
 * accessibility permission activity. The subscription is passed to disposables in onViewCreated
 * and disposables.d is called in onDestroyView, so each created view gets one subscription.
 */
package com.dalnolix.passivetracking.accessibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.mobile.online.R
import com.dalnolix.passivetracking.composables.BatteryOptimizationScreen
import theme.Themes
import v0.a_2
import w0.b_2

class AccessibilityFragment : BaseFragment() {

    /**
     * Must be assigned before the user taps continue; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventsTracker: EventsTracker

    /**
     * Built on first use, which is subscribeToContinue or onDestroyView.
     */
    private val disposables by lazy { b_2() }

    /**
     * Scoped to this fragment, so the same instance survives view recreation.
     */
    val viewModel by viewModels<AccessibilityViewModel>()

    // Opens the accessibility permission screen each time the view model emits a continue event
    private fun subscribeToContinue() {
        disposables.b(
            viewModel.continueEvents
                .b0(a_2.a())
                .j0 {
                    showAccessibilityPermission(it)
                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.d()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here rather than in onCreate pairs with the call in onDestroyView.
        subscribeToContinue()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Skip closes the whole host activity, while complete only marks the step done.
                BatteryOptimizationScreen(
                    title = stringResource(R.string.accessibility_title),
                    description = stringResource(R.string.accessibility_description),
                    skipText = stringResource(R.string.skip),
                    continueText = stringResource(R.string.continue_text),
                    theme = Themes.accessibility(),
                    onSkip = { requireActivity().finish() },
                    onComplete = { viewModel.completeStep() },
                    onContinue = {
                        viewModel.emitContinue()
                        eventsTracker.trackAccessibilityContinue()
                    }
                )
            }
        }
    }

    private fun showAccessibilityPermission(p: Unit) {
        // requireActivity throws if an event arrives while the fragment is detached.
        UMSDK.showAccessibilityPermissionActivity(requireActivity())
    }

}
