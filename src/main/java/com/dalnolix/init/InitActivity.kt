package com.dalnolix.init

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.SurveyRowBinding
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.onboarding.OnboardingActivity
import dagger.hilt.android.AndroidEntryPoint
import T.a_2
import U.b_2

@AndroidEntryPoint
class InitActivity : Hilt_InitActivity() {

    lateinit var binding: SurveyRowBinding

    val viewModel: InitViewModel by viewModels()
    val disposables by lazy { b_2() }

    private fun setupContainer() = binding.container.show()

    private fun navigateToHome() {
        startActivity(HomeActivity.buildIntent(this))
    }

    private fun navigateToOnboarding() {
        startActivity(OnboardingActivity.INTENT_FACTORY.buildIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before the subscriptions below, because setupContainer reads
        // binding.container and would throw on an unset lateinit.
        binding = SurveyRowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        disposables.a(
            viewModel
                .loginStream
                .Y(a_2.a())
                .g0 { navigateToHome() }
        )

        disposables.a(
            viewModel
                .onboardingStream
                .Y(a_2.a())
                .g0 { navigateToOnboarding() }
        )

        disposables.a(
            viewModel
                .navigationStream
                .Y(a_2.a())
                .g0 { setupContainer() }
        )

        // The container stays hidden while preparation reruns and reappears only if
        // navigationStream delivers another ErrorState.
        binding.action.setOnClickListener {
            binding.container.hide()
            viewModel.startOnboarding()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are released here so no navigation runs after the activity is gone.
        disposables.d()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        UMSDK.onAppForeground(this)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, InitActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK removes
                // the existing task, so back cannot return to earlier screens.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }
}
