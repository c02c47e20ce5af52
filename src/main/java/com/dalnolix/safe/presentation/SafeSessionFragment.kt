/*
 * Runs a Plaid Link flow for a SafeSession that the host Activity passes in its Intent, and drives
 * the screen from SafeSessionViewModel state. onCreate reads the "sS" extra and starts the view
 * model, or calls fail if the extra is missing or starting throws. onCreateView shows a Compose
 * page while the state is Launch. A LaunchedEffect opens Plaid when a configuration is present, or
 * returns the result once the state is Finished. Plaid's LinkSuccess or LinkExit comes back to the
 * view model through the registered launcher.
 */
package com.dalnolix.safe.presentation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.plaid.link.FastOpenPlaidLink
import com.plaid.link.Plaid
import com.plaid.link.configuration.LinkTokenConfiguration
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess
import com.dalnolix.safe.model.SafeSession
import timber.log.Timber
import com.dalnolix.safe.ui.SafeSessionPage

internal class SafeSessionFragment : SafeBaseFragment() {

    private val viewModel by viewModels<SafeSessionViewModel>()

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches STARTED.
     */
    private val plaidLauncher = registerForActivityResult(FastOpenPlaidLink()) { result ->
        when (result) {
            is LinkSuccess -> viewModel.onSuccess(result)
            is LinkExit -> viewModel.onExit(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = readSessionFromIntent()

        try {
            // A null session throws IllegalStateException here, so the catch logs it and fails the
            // view model instead of starting it.
            checkNotNull(session) { "Safe session launch data can not be null" }
            viewModel.start(session)
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize safe session $session")
            viewModel.fail()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.collectAsState()
                (state as? SafeSessionState.Launch)?.let { launchState ->
                    SafeSessionPage(
                        launchState = launchState,
                        onBackPressedDispatcher = requireActivity().onBackPressedDispatcher,
                        onBackPress = viewModel::back,
                    )
                }
                // Keyed on state, so the effect reruns on every state change; a Launch state with
                // a null configuration launches nothing.
                LaunchedEffect(state) {
                    (state as? SafeSessionState.Launch)?.let { launchState ->
                        launchState.configuration?.let(::launchPlaid)
                    }

                    (state as? SafeSessionState.Finished)?.let { finishState ->
                        returnResult(finishState.result)
                    }
                }
            }
        }
    }

    private fun readSessionFromIntent(): SafeSession? {
        // API 33 added the class-typed getParcelableExtra overload, and older releases only have
        // the deprecated generic one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().intent.getParcelableExtra(
                "sS",
                SafeSession::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            requireActivity().intent.getParcelableExtra<SafeSession>("sS")
        }
    }

    private fun returnResult(result: SafeSessionResult) {
        val activity = requireActivity()
        // Every Finished state sets RESULT_OK; the caller reads the actual outcome from the "sR"
        // extra.
        val intent = Intent().putExtra("sR", result)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    private fun launchPlaid(configuration: LinkTokenConfiguration) {
        // Any exception from creating or launching Plaid is logged and reported to the view model
        // as a failure.
        try {
            plaidLauncher.launch(
                Plaid.create(
                    requireActivity().application,
                    configuration,
                ),
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to launch Plaid session")
            viewModel.fail()
        }
    }
}
