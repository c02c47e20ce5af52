/*
 * Hosts the rewards flow: the activity inflates a layout holding a fragment container and points
 * that container's NavHostFragment at the rewards navigation graph.
 */
package com.dalnolix.reward.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.dalnolix.NavGraphs
import com.dalnolix.ViewIds
import com.dalnolix.databinding.FragmentHostBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardsActivity : Hilt_RewardsActivity() {
    lateinit var binding: FragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the container holds no NavHostFragment, so the layout must provide
        // one.
        val host = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as NavHostFragment
        host.navController.setGraph(NavGraphs.rewards)
    }

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun createIntent(context: Context) = Intent(context, RewardsActivity::class.java)
    }
}
