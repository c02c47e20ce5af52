package com.dalnolix.passivetracking.presentation.onboarding.vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.dalnolix.AppStrings
import com.dalnolix.passivetracking.presentation.composables.RenderTitledScreen
import javax.inject.Inject

class VPNFragment : VpnHiltFragment() {

    @Inject
    lateinit var eventsTracker: VpnEventsTracker

    /**
     * This is lazy because requireActivity() throws until the fragment is attached. It is built on
     * the first highlight tap.
     */
    private val permissionLauncher by lazy {
        VpnPermissionLauncher(
            requireActivity()
        )
    }

    private val viewModel: SkipOnboardingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Back finishes the whole activity, not only this fragment. A highlight tap is
            // recorded before the VPN permission screen opens.
            RenderTitledScreen(
                nextTextButton = stringResource(AppStrings.vpnNextButton),
                title = stringResource(AppStrings.vpnTitle),
                summaryText = stringResource(AppStrings.vpnSummary),
                actionTextButton = stringResource(AppStrings.vpnActionButton),
                subtitle = VpnComposableSingletons.instance.subtitle,
                onBackClick = { requireActivity().finish() },
                onSkipClick = {
                    viewModel.skipOnboarding()
                },
                onHighlightClick = {
                    eventsTracker.trackInstallVpn()
                    permissionLauncher.showVpnPermission()
                }
            )
        }
    }
}
