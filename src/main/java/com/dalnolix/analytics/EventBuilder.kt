/*
 * Collects a name and ParamBuilder-made parameters into an Event.
 */
package com.dalnolix.analytics

import com.dalnolix.app.extensions.Param

class EventBuilder {

    lateinit var name: String

    private val params = mutableListOf<Param>()

    fun build(): Event {
        // A null value throws here; on a duplicate key the last value wins.
        return Event(name, params.associate { it.key to it.value!! })
    }

    fun addParam(block: ParamBuilder.() -> Unit) {
        params += ParamBuilder().apply(block).build()
    }

}
