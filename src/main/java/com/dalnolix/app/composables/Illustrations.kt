package com.dalnolix.app.composables

import androidx.annotation.DrawableRes

/**
 * What a screen shows as its picture; an Illustration is a drawable resource, a LottieType an
 * animation (LottieView draws it, from the app's assets).
 */
sealed interface Illustrations {
    data class Illustration(@DrawableRes val resId: Int) : Illustrations

    sealed interface LottieType : Illustrations {
        data class Animation(val source: Source) : LottieType

        sealed interface Source {
            data class Asset(val fileName: String) : Source
        }
    }
}
