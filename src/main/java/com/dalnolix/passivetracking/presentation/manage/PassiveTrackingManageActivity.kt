/*
 * Sets the activity's content from an inflated view binding. It keeps a nav controller that is
 * looked up by its host view id.
 */
package com.dalnolix.passivetracking.presentation.manage

import android.os.Bundle
import androidx.navigation.findNavController
import com.dalnolix.ViewIds
import com.dalnolix.databinding.LinearItemBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class PassiveTrackingManageActivity : Hilt_PassiveTrackingManageActivity() {
    /**
     * Lazy, so the lookup waits until first access, after the content view holding the host
     * exists.
     */
    private val navController by lazy { findNavController(ViewIds.nav_host_manage_fragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearItemBinding.inflate(layoutInflater).root)
    }
}
