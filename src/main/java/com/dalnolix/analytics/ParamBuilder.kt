/*
 * Builds one event Param, cutting text values to at most 100 characters.
 */
package com.dalnolix.analytics

import com.dalnolix.app.extensions.Param

class ParamBuilder {
    var key: String = ""
    var value: Any? = null
    /**
     * A 150-character string keeps its first 100; other values pass unchanged.
     */
    private fun truncateValue() = with(value) {
        if (this is CharSequence) {
            value = take(100)
        }
    }

    companion object

    fun build(): Param {
        truncateValue()
        return Param(key, value)
    }
}
