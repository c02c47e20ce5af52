package com.dalnolix.account.presentation.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit

/**
 * Hosts SettingsFragment, the account's settings screen (the hub's "settings" item opens it).
 */
class SettingsActivity : Hilt_SettingsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(android.R.id.content, SettingsFragment::class.java, null)
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }
}
