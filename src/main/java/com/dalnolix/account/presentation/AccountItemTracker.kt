/*
 * Reports taps on account list items by mapping each item id to an analytics event name and
 * passing the built event to the tracker.
 */
package com.dalnolix.account.presentation

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent

class AccountItemTracker(private val eventsProcessor: AnalyticsTracker) {
    /**
     * Most ids just gain an account_ prefix, but my_history becomes account_history, and any
     * unlisted id, such as foo, maps to the fixed name unknown account item.
     */
    private fun String.toEventName(): String = when (this) {
        "support" -> "account_support"
        "my_profile" -> "account_my_profile"
        "my_history" -> "account_history"
        "privacy" -> "account_privacy"
        "about" -> "account_about"
        "terms" -> "account_terms"
        "sign_out" -> "account_sign_out"
        "personal_details" -> "account_personal_details"
        "permissions" -> "account_permissions"
        "settings" -> "account_settings"
        "member_insights" -> "account_member_insights"
        "id_verification" -> "account_id_verification"
        else -> "unknown account item"
    }

    fun trackItemClick(itemId: String) {
        eventsProcessor.setUserProperties(buildEvent(itemId.toEventName()))
    }
}
