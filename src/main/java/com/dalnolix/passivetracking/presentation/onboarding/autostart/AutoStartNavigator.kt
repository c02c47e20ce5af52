/*
 * Starts the screen's two outgoing destinations from the given activity. An article opens in the
 * support SDK's ViewArticleActivity, using its id and configuration. Settings open through
 * SettingsStarter.
 */
package com.dalnolix.passivetracking.presentation.onboarding.autostart

import android.app.Activity
import com.dalnolix.passivetracking.domain.ZendeskArticle
import com.dalnolix.passivetracking.presentation.settings.SettingsStarter
import zendesk.support.guide.ViewArticleActivity

class AutoStartNavigator(private val activity: Activity, private val settingsStarter: SettingsStarter) {
    fun openArticle(article: ZendeskArticle) {
        ViewArticleActivity.builder(article.articleId).show(activity, article.configuration)
    }

    fun openSettings() {
        settingsStarter.start(activity)
    }
}
