/*
 * Shows HomeFragment inside the activity's fragment container and offers a Launcher that builds
 * the Intent to start it.
 */
package com.dalnolix.home.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.dalnolix.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(R.layout.activity_home) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation; after recreation the restored fragment is
        // reused instead of being added a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<HomeFragment>(R.id.fragment_container)
            }
        }
    }

    companion object Launcher {
        /**
         * By default the flags replace the whole task with this activity.
         */
        fun buildIntent(context: Context, flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = flags
            return intent
        }
    }
}
