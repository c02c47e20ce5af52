/*
 * Returns the host of a URL; malformed input makes java.net.URL throw.
 */
package com.dalnolix.auth.domain

import java.net.URL

class UrlHostParser {
    fun extractHost(url: String): String {
        val uri = URL(url)
        return uri.host
    }
}
