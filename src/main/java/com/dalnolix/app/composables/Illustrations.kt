package com.dalnolix.app.composables

import androidx.annotation.DrawableRes

/**
 * What a screen shows as its picture; an Illustration is a drawable resource.
 */
sealed interface Illustrations {
    data class Illustration(@DrawableRes val resId: Int) : Illustrations
}
