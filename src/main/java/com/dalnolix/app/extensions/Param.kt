/*
 * Holds a string key paired with any nullable value.
 */
package com.dalnolix.app.extensions

data class Param(
    val key:String,
    val value:Any?
)
