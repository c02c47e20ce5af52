/*
 * Hosts the onboarding navigation graph and moves it to each step destination the view model
 * emits. Every such navigation pops the destination being left, so steps do not pile up on the
 * back stack. A destination listener is added in onResume and removed in onPause, and it reports
 * each destination shown to the screens tracker as a step impression.
 */
package com.dalnolix.passivetracking.presentation.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.launchWhenState
import com.dalnolix.app.extensions.navigateIfDifferent
import com.dalnolix.databinding.LinearHeaderBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import timber.log.Timber

@AndroidEntryPoint
internal class PassiveTrackingOnboardingActivity : Hilt_PassiveTrackingOnboardingActivity() {

    private lateinit var binding: LinearHeaderBinding

    val viewModel: OnboardingStepViewModel by viewModels()

    @Inject
    lateinit var navOptionsProvider: NavOptionsProvider

    @Inject
    lateinit var screensTracker: ScreensTracker

    private val navController: NavController by lazy {
        // Resolved lazily because the nav host view only exists after setContentView in onCreate.
        findNavController(ViewIds.nav_host_main_fragment)
    }

    /**
     * Lazy keeps one listener instance, so the removal in onPause matches the instance added in
     * onResume.
     */
    private val destinationListener: NavController.OnDestinationChangedListener by lazy {
        NavController.OnDestinationChangedListener { _, destination, _ ->
            screensTracker.trackStep(destination.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinearHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Navigates to every step destination emitted by the view model while resumed
        launchWhenState(Lifecycle.State.RESUMED) {
            // The catch operator logs any upstream failure and then the flow completes, so no
            // later steps are navigated. The currentDestination!! call throws if the graph has no
            // current destination when a step arrives.
            viewModel.stepsFlow
                .catch { Timber.e(it, "Failed to get destination") }
                .collect { destination ->
                    navController.navigateIfDifferent(
                        destination,
                        navOptions = navOptionsProvider.createNavOptions(navController.currentDestination!!)
                    )
                }
        }
    }

    override fun onPause() {
        super.onPause()
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    override fun onResume() {
        super.onResume()
        navController.addOnDestinationChangedListener(destinationListener)
    }
}
