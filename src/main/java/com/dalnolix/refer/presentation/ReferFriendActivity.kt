/*
 * Hosts the refer-friend screen: after the superclass onCreate, it inflates the view binding and
 * sets its root as the content view.
 */
package com.dalnolix.refer.presentation

import android.os.Bundle
import com.dalnolix.databinding.ReferFriendActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReferFriendActivity : Hilt_ReferFriendActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ReferFriendActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
