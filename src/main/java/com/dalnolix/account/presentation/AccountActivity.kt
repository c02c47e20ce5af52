/*
 * Hosts the account screen: it applies a region locale to the base context before anything else is
 * created, then shows a container layout. The companion gives other screens an explicit intent to
 * open it.
 */
package com.dalnolix.account.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnolix.config.RegionLocaleApplier
import com.dalnolix.databinding.FragmentContainerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity() {
    private lateinit var binding: FragmentContainerBinding

    override fun attachBaseContext(newBaseContext: Context) {
        // The locale is applied here, before the context is attached, so every resource lookup in
        // this activity and its fragments uses the region locale.
        super.attachBaseContext(RegionLocaleApplier.applyRegionLocale(newBaseContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, AccountActivity::class.java)
        }
    }
}
