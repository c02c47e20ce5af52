/*
 * Carries a URL to load plus optional request headers, empty by default.
 */
package com.dalnolix.paidSurvey.presentation.survey

data class PageLoadRequest(val url: String, val headerMap: Map<String, String> = emptyMap())
