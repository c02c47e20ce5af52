/*
 * Holds one analytics event: a name and optional parameter values.
 */
package com.dalnolix.analytics

data class Event(val name: String, val params: Map<String, Any>?)
