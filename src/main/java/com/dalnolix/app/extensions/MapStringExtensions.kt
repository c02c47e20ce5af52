/*
 * Reads a map entry as a String; a missing or null entry gives "", and any other non-String value
 * throws ClassCastException.
 */
package com.dalnolix.app.extensions

object MapStringExtensions {
    fun Map<String, Any?>.getStringOrEmpty(key: String): String {
        return (this[key] ?: "") as String
    }
}
