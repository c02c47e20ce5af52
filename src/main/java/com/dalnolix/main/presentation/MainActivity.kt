/*
 * Hosts MainFragment in the activity_main container and forwards the optional destination string
 * from the launch intent as the fragment's arg_destination argument.
 */
package com.dalnolix.main.presentation

import com.dalnolix.R.layout as Layout
import com.dalnolix.R.id as ResourceIds
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit

class MainActivity : BaseActivity(Layout.activity_main) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val destination = intent.getStringExtra(EXTRA_DESTINATION)
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(ResourceIds.fragmentContainer, MainFragment::class.java, Bundle().apply { putString("arg_destination", destination) })
            }
        }
    }

    companion object {
        private const val EXTRA_DESTINATION = "extra_destination"

        fun createIntent(context: Context, destination: String? = null, flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK): Intent = Intent(context, MainActivity::class.java).apply {
            setFlags(flags)
            // A null destination adds no extra, so getStringExtra returns null and the fragment
            // receives a null argument.
            destination?.let { putExtra(EXTRA_DESTINATION, it) }
        }
    }
}
