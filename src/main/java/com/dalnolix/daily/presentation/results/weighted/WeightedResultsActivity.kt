/*
 * Hosts WeightedResultsFragment in a single container and passes it the survey UUID taken from the
 * launch intent, which callers build with createIntent.
 */
package com.dalnolix.daily.presentation.results.weighted

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dalnolix.R
import com.dalnolix.databinding.SingleFragmentBinding

class WeightedResultsActivity : Hilt_WeightedResultsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SingleFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is skipped on recreation because the fragment manager restores the fragment it
        // already added, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            // This throws if the intent lacks the uuid extra, so launch the activity through
            // createIntent.
            val fragmentParams = bundleOf("surveyUuid" to intent.getStringExtra("uuid")!!)

            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.fragment_container_view, WeightedResultsFragment::class.java, fragmentParams)
            }
        }
    }

    companion object IntentFactory {
        fun createIntent(context: Context, surveyUuid: String) =
            Intent(context, WeightedResultsActivity::class.java).apply {
                // This key must match the one read in onCreate.
                putExtra("uuid", surveyUuid)
            }
    }

}
