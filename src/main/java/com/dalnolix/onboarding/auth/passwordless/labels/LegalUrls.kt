/*
 * Holds two link strings, one for privacy and one for terms.
 */
package com.dalnolix.onboarding.auth.passwordless.labels

data class LegalUrls(
    val privacy: String,
    val terms: String,
)
