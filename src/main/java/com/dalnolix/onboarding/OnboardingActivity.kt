package com.dalnolix.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalnolix.R
import com.dalnolix.notifications.NotificationFetcher
import com.google.android.play.core.appupdate.AppUpdateManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Host of the onboarding navigation graph; its start destination is the tutorial.
 */
@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    lateinit var appUpdateManager: AppUpdateManager

    lateinit var notificationChannelsManager: NotificationFetcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        lifecycleScope.launch { notificationChannelsManager.fetchNotifications() }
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
