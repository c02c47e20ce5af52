package com.dalnolix.refer.presentation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dalnolix.app.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/*
It's used in conjunction with the EXTRA_CHOSEN_COMPONENT to track the app where the user shares the referral.
 */
@AndroidEntryPoint
class ShareReceiver : Hilt_ShareReceiver() {

    @Inject
    lateinit var shareEventTracker: ShareEventTracker

    @Inject
    lateinit var appComponent: AppConfig

    override fun onReceive(context: Context?, intent: Intent?) {
        // Keep this call first: the Hilt base class injects the fields in super.onReceive, so
        // shareEventTracker is not set before it.
        super.onReceive(context, intent)

        // A null intent or a missing extra yields null and nothing is tracked. An extra of another
        // type makes the cast throw.
        val targetComponent: ComponentName? =
            intent?.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName?

        targetComponent?.packageName?.let {
            shareEventTracker.trackShare(it)
        }
    }
}
