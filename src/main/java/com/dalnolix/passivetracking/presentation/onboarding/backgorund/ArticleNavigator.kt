/*
 * Launches screens from the held Activity: the app settings through SettingsStarter, or a Zendesk
 * help article.
 */
package com.dalnolix.passivetracking.presentation.onboarding.backgorund

import android.app.Activity
import com.dalnolix.passivetracking.domain.ZendeskArticle
import com.dalnolix.passivetracking.presentation.settings.SettingsStarter
import zendesk.support.guide.ViewArticleActivity

class ArticleNavigator(
    private val activity: Activity,
    private val settingsStarter: SettingsStarter,
) {

    fun openSettings() {
        settingsStarter.start(activity)
    }

    fun showArticle(article: ZendeskArticle) {
        // Builds the article viewer for the article's id and shows it with that article's own
        // configuration.
        ViewArticleActivity.builder(article.articleId).show(activity, article.configuration)
    }
}
