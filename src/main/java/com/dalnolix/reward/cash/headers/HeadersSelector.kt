/*
 * Maps a ResultState to headers: Valid gives the address-selected pair and Invalid gives the
 * account-selected pair, with both titles passed through unchanged.
 */
package com.dalnolix.reward.cash.headers

import com.dalnolix.reward.presentation.ResultState

class HeadersSelector(private val headersFactory: HeadersFactory) {

    /**
     * The when is an expression here, so it must cover every ResultState case.
     */
    fun selectHeaders(addressHeaderTitle: String, accountHeaderTitle: String, headerClicked: ResultState) = when(headerClicked) {
        ResultState.Valid -> headersFactory.createAddressSelected(addressHeaderTitle, accountHeaderTitle)
        ResultState.Invalid ->  headersFactory.createAccountSelected(addressHeaderTitle, accountHeaderTitle)
    }
}
