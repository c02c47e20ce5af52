/*
 * Holds a cookie's target URL and its raw cookie string together.
 */
package com.dalnolix.auth.domain

data class SessionCookie(
    val url: String,
    val value: String
)
