/*
 * Handles the screen's two exits from the given activity: opening system settings through
 * SettingsStarter, and showing a help article in Zendesk's article viewer.
 */
package com.dalnolix.passivetracking.presentation.onboarding.battery

import android.app.Activity
import com.dalnolix.passivetracking.domain.ZendeskArticle
import com.dalnolix.passivetracking.presentation.settings.SettingsStarter
import zendesk.support.guide.ViewArticleActivity

class BatteryOptimizationNavigator(private val activity: Activity, private val settingsStarter: SettingsStarter) {

    fun openSettings() {
        settingsStarter.start(activity)
    }

    /**
     * Looks the article up by its id and shows it with the article's own viewer configuration.
     */
    fun showArticle(article: ZendeskArticle) = ViewArticleActivity.builder(article.articleId).show(activity, article.configuration)
}
