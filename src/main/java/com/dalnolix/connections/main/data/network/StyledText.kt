/*
 * Holds text as a list of tokens, each a string with an integer style. joinTokens joins the token
 * strings with joinToString's default ", " separator.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StyledText(
    val tokens: List<StyledToken>,
) {
    @JsonClass(generateAdapter = true)
    data class StyledToken(
        val token: String,
        val style: Int,
    )

    companion object {
        val EMPTY = StyledText(tokens = emptyList())
    }

    fun joinTokens(): String = tokens.joinToString(transform = ::tokenText)
    private fun tokenText(token: StyledToken): CharSequence = token.token
}
