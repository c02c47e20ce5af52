/*
 * Shows the about screen with Compose, drawing it from the activity's view model state, and closes
 * the activity when the back button is pressed.
 */
package com.dalnolix.account.presentation.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class AboutActivity : Hilt_AboutActivity() {

    private val viewModel: AboutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Nothing is drawn while the state is null, and each new state value redraws the
            // screen.
            val uiState = viewModel.uiState.collectAsState().value
            uiState?.let { AboutScreen(uiState = it, onBackButtonClick = { finish() }) }
        }
    }

    internal companion object {
        /**
         * The returned intent carries no extras; callers start it to open this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AboutActivity::class.java)
        }
    }
}
