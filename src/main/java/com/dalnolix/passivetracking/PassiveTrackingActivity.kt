/*
 * Hosts the passive-tracking screens and drives their navigation from the view model. While the
 * activity is at least started, each page emitted by the view model's page count flow is opened
 * through the nav controller, with nav options the navigator picks for the current destination.
 * Between resume and pause, a destination listener reports each destination id to the screens
 * tracker. Each resume also asks the view model to refresh.
 */
package com.dalnolix.passivetracking

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.dalnolix.app.extensions.navigateToPage
import com.dalnolix.app.extensions.repeatOnLifecycle
import com.dalnolix.databinding.ActivityPassiveTrackingBinding
import com.dalnolix.mobile.online.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import logging.Logger

@AndroidEntryPoint
class PassiveTrackingActivity : Hilt_PassiveTrackingActivity() {

    private lateinit var binding: ActivityPassiveTrackingBinding

    @Inject
    lateinit var navigator: PassiveTrackingNavigator

    val viewModel: PassiveTrackingViewModel by viewModels()

    @Inject
    lateinit var screensTracker: ScreensTracker

    /**
     * Lazy, so the lookup happens only after onCreate has set the content view that holds the
     * fragment.
     */
    private val navController by lazy { findNavController(R.id.fragment) }
    /**
     * Lazy, so one listener instance exists and onPause removes the same object that onResume
     * added.
     */
    private val destinationListener by lazy {
        NavController.OnDestinationChangedListener { _, destination, _ ->
            screensTracker.trackScreen(destination.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPassiveTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.pageCountFlow
                .onEach { page ->
                    // Navigate to the emitted page using options derived from the current destination
                    val controller = navController
                    // The non-null assertion throws if no destination is set yet. Because onEach
                    // sits upstream of catch, that exception is logged and ends this collection.
                    val navOptions = navigator.navOptionsFor(navController.currentDestination!!)
                    controller.navigateToPage(page, navOptions = navOptions)
                }
                .catch { Logger.e(it, message = "Failed to get destination") }
                .collect()
        }
    }

    override fun onPause() {
        super.onPause()
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    override fun onResume() {
        super.onResume()
        // Adding and removing the listener here limits screen tracking to the resumed period.
        navController.addOnDestinationChangedListener(destinationListener)
        viewModel.refresh()
    }
}
