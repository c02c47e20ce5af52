/*
 * Shows the launch screen and routes the user from three view-model streams: a home signal opens
 * HomeActivity, an onboarding signal opens OnboardingActivity, and an error signal reveals the
 * container holding the retry action. Tapping that action hides the container and asks the view
 * model to run preparation again. Every subscription goes into one CompositeDisposable that
 * onDestroy disposes.
 */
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@AndroidEntryPoint
class InitActivity : Hilt_InitActivity() {

    lateinit var binding: SurveyRowBinding

    val viewModel: InitViewModel by viewModels()
    val disposables by lazy { CompositeDisposable() }

    private fun setupContainer() = binding.container.show()

    private fun navigateToHome() {
        startActivity(HomeActivity.buildIntent(this))
    }

    private fun navigateToOnboarding() {
        startActivity(OnboardingActivity.INTENT_FACTORY.buildIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SurveyRowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each stream replays its latest state to new subscribers but skips consumed ones, so a
        // recreated activity does not navigate twice. Observing on the main thread keeps
        // startActivity and view changes on the UI thread.
        disposables.add(
            viewModel
                .loginStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { navigateToHome() }
        )

        disposables.add(
            viewModel
                .onboardingStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { navigateToOnboarding() }
        )

        disposables.add(
            viewModel
                .navigationStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setupContainer() }
        )

        // The container stays hidden until a later error state shows it again.
        binding.action.setOnClickListener {
            binding.container.hide()
            viewModel.startOnboarding()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        UMSDK.onAppForeground(this)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, InitActivity::class.java).apply {
                // These flags clear any existing task, leaving this activity alone in a new one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }
}
