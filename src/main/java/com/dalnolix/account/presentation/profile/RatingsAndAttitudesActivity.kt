/*
 * Shows a screen with a toolbar and a tabbed pager. onCreate inflates the binding and sets it as
 * content before configuring the toolbar and then the pager, because both setup steps read views
 * from that binding.
 */
package com.dalnolix.account.presentation.profile

import N8.RatingsPagerAdapter
import S9.ActivityRatingsAndAttitudesBinding
import F8.NavigationDefaults
import b9.ToolbarHelper

import android.content.Context
import android.content.Intent
import android.os.Bundle

class RatingsAndAttitudesActivity : BaseActivity() {

    companion object {
        /**
         * Returns an explicit intent with no extras, so callers pass nothing but a context to open
         * this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, RatingsAndAttitudesActivity::class.java)
        }
    }

    /**
     * Both lateinit fields are assigned during onCreate, and reading either one before then
     * throws.
     */
    private lateinit var binding: ActivityRatingsAndAttitudesBinding
    private lateinit var pagerAdapter: RatingsPagerAdapter

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ToolbarHelper.apply {
            setup(binding.toolbar, NavigationDefaults.MY_ATTITUDES_STYLE)
        }
    }

    private fun setupViewPager() {
        val viewPager = binding.viewPager
        pagerAdapter = RatingsPagerAdapter(supportFragmentManager, viewPager.context)
        viewPager.adapter = pagerAdapter
        // The adapter must be attached first, because setupWithViewPager builds the tabs from the
        // pager's current adapter.
        binding.tabLayout.setupWithViewPager(viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRatingsAndAttitudesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupViewPager()
    }
}
