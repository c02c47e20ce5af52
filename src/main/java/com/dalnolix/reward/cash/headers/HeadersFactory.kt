/*
 * Builds the header pair for steps numbered 1 and 2, each with its own title.
 */
package com.dalnolix.reward.cash.headers

class HeadersFactory {

    fun createAddressSelected(addressTitle: String, bankTitle: String): Headers =
            Headers(Headers.State("1", addressTitle, true, false),
                    Headers.State("2", bankTitle, false, false))

    /**
     * When the account step is active, the address header is deactivated but offers edit.
     */
    fun createAccountSelected(addressTitle: String, bankTitle: String): Headers =
            Headers(Headers.State("1", addressTitle, false, true),
                    Headers.State("2", bankTitle, true, false))
}
