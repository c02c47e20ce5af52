/*
 * Opens a Zendesk support article in the help-center article screen, using the article's id and
 * configuration and the activity given at construction.
 */
package com.dalnolix.passivetracking.presentation.onboarding.locktorecent

import android.app.Activity
import com.dalnolix.passivetracking.domain.ZendeskArticle
import zendesk.support.guide.ViewArticleActivity

class ArticleNavigator(private val activity: Activity) {
    fun openArticle(article: ZendeskArticle) {
        with(article) {
            ViewArticleActivity.builder(articleId).show(activity, configuration)
        }
    }
}
