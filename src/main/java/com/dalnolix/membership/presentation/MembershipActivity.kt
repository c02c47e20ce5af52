/*
 * Shows the membership layout through view binding as its content view, and its Launcher companion
 * returns an explicit Intent targeting this activity.
 */
package com.dalnolix.membership.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnolix.databinding.MembershipBinding

class MembershipActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(MembershipBinding.inflate(layoutInflater).root)
	}

	companion object Launcher {
		fun createIntent(context: Context): Intent {
			return Intent(context, MembershipActivity::class.java)
		}
	}
}
