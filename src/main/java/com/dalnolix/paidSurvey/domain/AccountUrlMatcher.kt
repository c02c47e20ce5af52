/*
 * Decides whether a URL points at one of a fixed set of account pages by looking for any known
 * host-and-path fragment inside it. The public check delegates to a private substring scan over
 * the companion set, so the scheme, the query and anything after the fragment do not change the
 * result.
 */
package com.dalnolix.paidSurvey.domain

class AccountUrlMatcher {

    fun isAccountUrl(url: String): Boolean =
        containsAccountUrl(url)

    private fun containsAccountUrl(url: String): Boolean =
        accountUrls.any { url.contains(it) }

    companion object {
        /**
         * Shared by all instances; the order of entries is irrelevant because any single hit
         * decides the result.
         */
        private val accountUrls = setOf(
            "account.panel.example",
            "mena.panel.example/ar/account",
            "mena.panel.example/en/account",
            "au.panel.example/account",
            "china.panel.example/en-cn/account",
            "china.panel.example/zh/account",
            "panel-de.example/account",
            "panel-dk.example/account",
            "es.panel.example/account",
            "panel-fi.example/account",
            "fr.panel.example/account",
            "panel-uk.example/account",
            "hk.panel.example/en-hk/account",
            "hk.panel.example/zh-hk/account",
            "id.panel.example/en-id/account",
            "id.panel.example/id/account",
            "in.panel.example/en-hi/account",
            "it.panel.example/account",
            "mx.panel.example/account",
            "my.panel.example/en-my/account",
            "my.panel.example/ms/account",
            "my.panel.example/zh-my/account",
            "panel-no.example/account",
            "ph.panel.example/en-ph/account",
            "ph.panel.example/ph/account",
            "pk.panel.example/en-ur/account",
            "pk.panel.example/ur/account",
            "pl.panel.example/account",
            "panel-se.example/account",
            "sg.panel.example/en-sg/account",
            "sg.panel.example/ms-sg/account",
            "sg.panel.example/zh-sg/account",
            "th.panel.example/en-th/account",
            "th.panel.example/th/account",
            "tw.panel.example/zh-tw/account",
            "today.panel.example/account",
            "vn.panel.example/account"
        )
    }
}
