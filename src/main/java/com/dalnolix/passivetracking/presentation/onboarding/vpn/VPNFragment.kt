/*
 * Shows the VPN onboarding screen as a Compose TitledScreen inside a fragment. The primary button
 * first records the install tap through VpnEventsTracker, then opens the VPN permission activity
 * via VpnPermissionLauncher. The secondary button hands off to SkipOnboardingViewModel, and back
 * finishes the whole activity.
 */
package com.dalnolix.passivetracking.presentation.onboarding.vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.dalnolix.AppStrings
import androidx.compose.runtime.Composable
import com.dalnolix.passivetracking.presentation.composables.TitledScreen
import javax.inject.Inject

class VPNFragment : VpnHiltFragment() {

    @Inject
    lateinit var eventsTracker: VpnEventsTracker

    /**
     * Lazy because requireActivity throws until the fragment is attached; the first primary tap,
     * which comes after attachment, creates it.
     */
    private val permissionLauncher by lazy {
        VpnPermissionLauncher(
            requireActivity()
        )
    }

    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment's
     * removal.
     */
    private val viewModel: SkipOnboardingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            TitledScreen(
                primaryLabel = stringResource(AppStrings.vpnNextButton),
                title = stringResource(AppStrings.vpnTitle),
                description = stringResource(AppStrings.vpnSummary),
                secondaryLabel = stringResource(AppStrings.vpnActionButton),
                content = VpnComposableSingletons.lambda as @Composable () -> Unit,
                onBackPressed = { requireActivity().finish() },
                onSecondaryClick = {
                    viewModel.skipOnboarding()
                },
                onPrimaryClick = {
                    eventsTracker.trackInstallVpn()
                    permissionLauncher.showVpnPermission()
                }
            )
        }
    }
}
