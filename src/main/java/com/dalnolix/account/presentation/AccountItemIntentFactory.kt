/*
 * Turns a tapped account list item into the Intent that opens its screen, choosing the target
 * activity by the item's id string.
 */
package com.dalnolix.account.presentation

import android.content.Context
import android.content.Intent
import com.dalnolix.account.presentation.about.AboutActivity
import com.dalnolix.account.presentation.history.HistoryActivity
import com.dalnolix.account.presentation.personaldetails.PersonalDetailsActivity
import com.dalnolix.account.presentation.profile.ProfileActivity
import com.dalnolix.account.presentation.settings.SettingsActivity
import com.dalnolix.account.presentation.website.WebsiteActivity

/**
 * Holds the Context that each target activity's createIntent receives.
 */
class AccountItemIntentFactory(private val context: Context) {
    /**
     * url is force-unwrapped for terms, privacy, permissions and member_insights, so those items
     * need a non-null url or a NullPointerException is thrown; ids with no branch, such as
     * sign_out, throw IllegalArgumentException.
     */
    fun createIntent(accountItem: AccountState.Success.AccountItem): Intent =
        when (accountItem.id) {
            "my_profile" -> ProfileActivity.createIntent(context)
            "my_history" -> HistoryActivity.createIntent(context)
            "about" -> AboutActivity.createIntent(context)
            // Items backed by a web page open their URL in the website screen
            "terms",
            "privacy",
            "permissions",
            "member_insights" -> WebsiteActivity.createIntent(
                context,
                accountItem.url!!,
                accountItem.textRes
            )

            "personal_details" -> PersonalDetailsActivity.createIntent(context)
            "settings" -> SettingsActivity.createIntent(context)
            else -> throw IllegalArgumentException("Unknown account item ID: ${accountItem.id}")
        }

}
