/*
 * Immutable snapshot that the about screen renders: the app version text plus the library list.
 */
package com.dalnolix.account.presentation.about

data class AboutUiState(
    val appVersion: String,
    val libraries: List<Library>,
)
