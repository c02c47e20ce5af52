/*
 * Entry screen that turns the launching intent's data URI into a launch target for InitViewModel
 * and renders InitScreen from the view model's state. When the screen reports a destination, it
 * starts MainActivity or OnboardingActivity and then finishes itself.
 */
package com.dalnolix.init.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.dalnolix.main.presentation.MainActivity
import com.dalnolix.onboarding.OnboardingActivity

class InitActivity : BaseActivity() {
    val viewModel: InitViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so the view model already holds a target when state is
        // first collected; onRetry repeats the same resolution from the current intent.
        handleIntent()

        enableEdgeToEdge()
        setContent {
            val state by viewModel.state.collectAsState()
            InitScreen(
                state = state,
                onRetry = { handleIntent() },
                onNavigate = { destination ->
                    when (destination) {
                        // Home and Connections both open MainActivity and differ only in the
                        // destination string that it hands on to MainFragment.
                        Destination.Home -> startMainActivity("home")
                        Destination.Onboarding -> startOnboarding()
                        Destination.Connections -> startMainActivity("connections")
                    }
                    finish()
                },
            )
        }
    }

    private fun handleIntent() {
        viewModel.setDestination(resolveDestination(intent))
    }

    private fun resolveDestination(intent: Intent): LaunchTarget {
        // A missing data URI becomes an empty string, which matches nothing and yields Default.
        // Any URI containing connection-hub anywhere gives ConnectionHub.
        val uri = intent.dataString.orEmpty()
        return when {
            uri.contains("connection-hub") -> LaunchTarget.ConnectionHub
            else -> LaunchTarget.Default
        }
    }

    private fun startMainActivity(destination: String) {
        startActivity(MainActivity.createIntent(context = this, destination = destination))
    }

    private fun startOnboarding() {
        startActivity(OnboardingActivity.createIntent(context = this))
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, InitActivity::class.java).apply {
            // These flags clear any existing task, so this activity starts as the root with
            // nothing behind it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }
}
