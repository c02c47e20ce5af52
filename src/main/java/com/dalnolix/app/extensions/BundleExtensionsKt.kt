/*
 * Stores a value of any supported type under a key by choosing the matching typed put method. Any
 * other type throws IllegalArgumentException, and so does null, since null matches none of the is
 * checks.
 */
package com.dalnolix.app.extensions

import android.os.Bundle

fun Bundle.putAny(key: String, value: Any?) {
    when (value) {
        is Boolean -> putBoolean(key, value)
        is Byte -> putByte(key, value)
        is Char -> putChar(key, value)
        is String -> putString(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Double -> putDouble(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is Float -> putFloat(key, value)
        is FloatArray -> putFloatArray(key, value)
        is Int -> putInt(key, value)
        is IntArray -> putIntArray(key, value)
        is Long -> putLong(key, value)
        is Short -> putShort(key, value)
        else -> throw IllegalArgumentException("Unknown value type $value")
    }
}
