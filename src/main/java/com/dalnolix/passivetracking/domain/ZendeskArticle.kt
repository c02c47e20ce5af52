/*
 * Pairs a help-article id with the support configuration used to show it.
 */
package com.dalnolix.passivetracking.domain

import zendesk.configurations.Configuration

data class ZendeskArticle(
    val articleId: Long,
    val configuration: Configuration,
)
