package com.dalnolix.membership.presentation

import android.content.Context
import android.content.Intent
import com.dalnolix.account.presentation.about.AboutActivity
import com.dalnolix.refer.presentation.ReferFriendActivity
import com.dalnolix.reward.presentation.RewardsActivity

/** The screen a membership option opens; null for a key it does not know. */
class IntentFactory(private val context: Context) {
    fun create(option: MembershipState.Item.Option): Intent? = when (option.key) {
        "rewards" -> RewardsActivity.createIntent(context)
        "refer_friend" -> Intent(context, ReferFriendActivity::class.java)
        "about" -> AboutActivity.createIntent(context)
        else -> null
    }
}
