/*
 * Reads the http.agent system property once and returns it, with a fallback when unset.
 */
package com.dalnolix.app

class UserAgentProvider {
    private val userAgent: String = System.getProperty("http.agent", "UndefinedAndroidAgent")

    fun getUserAgent(): String {
        return userAgent
    }

    companion object
}
