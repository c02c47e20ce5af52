/*
 * Hosts HistoryFragment as the whole screen content; createIntent gives callers an explicit intent
 * that starts this activity.
 */
package com.dalnolix.account.presentation.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HistoryActivity : Hilt_HistoryActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second HistoryFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(android.R.id.content, HistoryFragment::class.java, null)
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, HistoryActivity::class.java)
    }
}
