/*
 * Hosts the profile screen: a toolbar with an up arrow above a tab strip and a pager that show the
 * ratings and attitudes pages. onCreate inflates the layout, configures the toolbar, then builds
 * the pager adapter and links the tabs to it.
 */
package com.dalnolix.account.presentation.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnolix.ColorResources
import com.dalnolix.app.extensions.tintNavigationIcon
import com.dalnolix.databinding.MainScreenBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    private lateinit var binding: MainScreenBinding

    private var pagerAdapter: ProfilePagerAdapter? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setSupportActionBar(this)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            tintNavigationIcon(ColorResources.navigationIconTint)
        }
    }

    private fun setupViewPager() = with(binding.viewPager) {
        pagerAdapter = ProfilePagerAdapter(supportFragmentManager, context)
        adapter = pagerAdapter
        binding.tabs.setupWithViewPager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before either setup call, since both read this lateinit
        // property and would throw if it were unset.
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupViewPager()
    }
}
