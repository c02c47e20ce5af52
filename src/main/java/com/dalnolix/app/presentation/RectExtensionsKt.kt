/*
 * Each helper sets one horizontal Rect edge; true picks the edge named first, false the other.
 */
package com.dalnolix.app.presentation

import android.graphics.Rect

fun Rect.setLeftOrRight(value: Int, inclusion: Boolean) {
    if (inclusion) left = value else right = value
}

fun Rect.setRightOrLeft(value: Int, inclusion: Boolean) {
    if (inclusion) right = value else left = value
}
