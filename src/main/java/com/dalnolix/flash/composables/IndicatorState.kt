/*
 * Holds the indicator's geometry as Compose snapshot state, so reads during composition or drawing
 * are tracked and writes trigger an update.
 */
package com.dalnolix.flash.composables

import androidx.compose.runtime.mutableStateOf

internal class IndicatorState {
    /**
     * Each property is a getter and setter over its own private mutableStateOf holder, so one
     * instance can be kept while its values change.
     */
    private val _offset = mutableStateOf(0)
    var offset: Int
        get() = _offset.value
        set(value) { _offset.value = value }

    private val _rotation = mutableStateOf(0f)
    var rotation: Float
        get() = _rotation.value
        set(value) { _rotation.value = value }

    private val _scale = mutableStateOf(0f)
    var scale: Float
        get() = _scale.value
        set(value) { _scale.value = value }

    private val _startAngle = mutableStateOf(0f)
    var startAngle: Float
        get() = _startAngle.value
        set(value) { _startAngle.value = value }

    private val _arrowScale = mutableStateOf(0f)
    var arrowScale: Float
        get() = _arrowScale.value
        set(value) { _arrowScale.value = value }
}
