/*
 * Hosts the suspect check screen in a single-fragment layout, with its base context wrapped by
 * RegionLocaleApplier before attachment. SuspectFragment is added into the container only on a
 * fresh start, so a recreated activity doesn't stack a second copy over the restored one. The
 * companion builds the launch intent for callers.
 */
package com.dalnolix.suspect.user.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.dalnolix.R
import com.dalnolix.config.RegionLocaleApplier
import com.dalnolix.databinding.SingleFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SuspectActivity : Hilt_SuspectActivity() {

    override fun attachBaseContext(newBaseContext: Context) {
        // The activity reads its resources from the wrapped context, so the region locale has to
        // be applied before super attaches it.
        super.attachBaseContext(RegionLocaleApplier.applyRegionLocale(newBaseContext))
    }

    override fun onBackPressed() {
        // Back press is ignored on this screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SingleFragmentBinding.inflate(layoutInflater).root)
        // The check itself is SuspectFragment; a recreated activity gets it back from the manager.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { add(R.id.fragment_container_view, SuspectFragment::class.java, null) }
        }
    }

    companion object {
        /**
         * NEW_TASK lets callers start this activity from a context that is not an activity, such
         * as an application context.
         */
        fun createIntent(context: Context) = Intent(context, SuspectActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
