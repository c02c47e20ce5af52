package com.dalnolix.safe.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dalnolix.safe.SafeLaunchRequest
import com.dalnolix.safe.model.SafeSession

/**
 * Opens SafeSessionActivity for a [SafeLaunchRequest]; its RESULT_OK result "sR" becomes a
 * [SafeResult], anything else (the activity ended without one) null.
 */
class SafeContract : ActivityResultContract<SafeLaunchRequest, SafeResult?>() {
    override fun createIntent(context: Context, input: SafeLaunchRequest): Intent =
        SafeSessionActivity.createIntent(context, SafeSession(input))

    override fun parseResult(resultCode: Int, intent: Intent?): SafeResult? {
        if (resultCode != Activity.RESULT_OK) return null
        @Suppress("DEPRECATION")
        val result = intent?.getSerializableExtra("sR") as? SafeSessionResult ?: return null
        return SafeResult.valueOf(result.name)
    }
}
