/*
 * Hosts the reward details navigation graph and passes the reward id into it. createIntent puts
 * the id into the intent extras. onCreate reads it back and fails if it is absent, then inflates
 * the graph and sets it on the nav host with the id as start arguments.
 */
package com.dalnolix.reward.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import databinding.ActivityRewardsDetailsBinding
import resources.NavigationIds
import resources.ResourceIds

class RewardsDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityRewardsDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nav host fragment exists only after the layout is set, so the lookup below must come
        // after setContentView.
        binding = ActivityRewardsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starting this activity without the rewardId extra, for example without using
        // createIntent, crashes here.
        val rewardId = intent.getStringExtra("rewardId")
            ?: throw IllegalStateException("Missing rewardId")

        val navHostFragment =
            supportFragmentManager.findFragmentById(ResourceIds.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController

        val graph = navController.navInflater.inflate(NavigationIds.rewardDetailsGraph)
        val bundle = Bundle().apply { putString("rewardId", rewardId) }
        // setGraph passes this bundle as the start destination's arguments under the same
        // "rewardId" key.
        navController.setGraph(graph, bundle)
    }

    companion object Launcher {

        fun createIntent(context: Context, rewardId: String): Intent =
            Intent(context, RewardsDetailsActivity::class.java).apply {
                putExtra("rewardId", rewardId)
            }
    }
}
