/*
 * Builds Events by running a block on a fresh EventBuilder, then calling build.
 */
package com.dalnolix.analytics

fun buildEvent(name: String, block: EventBuilder.() -> Unit = ::ignoreBuilder): Event {
    return EventBuilder().apply { this.name = name }.apply { block(this) }.build()
}

/**
 * The block must set name, or build throws.
 */
fun buildUnnamedEvent(block: EventBuilder.() -> Unit): Event {
    return EventBuilder().apply { block(this) }.build()
}

private fun ignoreBuilder(builder: EventBuilder) = Unit
