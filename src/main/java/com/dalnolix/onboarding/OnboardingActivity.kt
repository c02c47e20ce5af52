package com.dalnolix.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalnolix.R
import com.dalnolix.notifications.NotificationFetcher
import com.dalnolix.update.AppUpdateController
import com.google.android.play.core.appupdate.AppUpdateManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * Host of the onboarding navigation graph; its start destination is the tutorial.
 */
@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    lateinit var appUpdateManager: AppUpdateManager

    lateinit var notificationChannelsManager: NotificationFetcher

    private val viewModel by viewModels<OnboardingViewModel>()
    private val disposables = CompositeDisposable()

    /**
     * Checks for an app update: one that its priority and staleness call for opens Play's update
     * flow; a cancelled or failed mandatory one is checked again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        lifecycleScope.launch { notificationChannelsManager.fetchNotifications() }
        disposables.add(viewModel.unprocessedUpdates.subscribe(::startUpdateFlow, viewModel::reportError))
        disposables.add(viewModel.refreshSignals.subscribe({ viewModel.startUpdate() }, viewModel::reportError))
        viewModel.startUpdate()
    }

    private fun startUpdateFlow(update: AppUpdateController.Update) {
        update.isProcessed = true
        runCatching {
            appUpdateManager.startUpdateFlowForResult(update.updateInfo, this, update.updateOptions, update.requestCode)
        }.onFailure(viewModel::reportError)
    }

    @Deprecated("Play's update flow answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleActivityResult(requestCode, resultCode)
    }

    override fun onDestroy() {
        disposables.clear()
        viewModel.acknowledgeUpdates()
        super.onDestroy()
    }

    /**
     * createIntent, INTENT_FACTORY.createIntent and INTENT_FACTORY.buildIntent are one launch: a new
     * task with onboarding as its root.
     */
    companion object IntentFactory {
        val INTENT_FACTORY: IntentFactory get() = this

        fun createIntent(context: Context): Intent = Intent(context, OnboardingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        fun buildIntent(context: Context): Intent = createIntent(context)
    }
}
