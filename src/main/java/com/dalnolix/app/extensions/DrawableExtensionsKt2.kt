/*
 * Builds a two-layer icon drawable from a layer-list resource. The background layer must be a
 * GradientDrawable; it is filled with a color resource at a chosen opacity. The icon layer is
 * swapped for the drawable resource that the receiver Int names.
 */
package com.dalnolix.app.extensions

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dalnolix.DrawableResources
import com.dalnolix.ViewIds

fun @receiver:DrawableRes Int.createTintedLayerDrawable(
    context: Context,
    @ColorRes background: Int,
    alpha: Float = 0.25f,
): LayerDrawable = (ContextCompat.getDrawable(context, DrawableResources.iconBackgroundLayers) as LayerDrawable)
    .apply {
        ((findDrawableByLayerId(ViewIds.backgroundLayer) as GradientDrawable)).run {
            setColor(ContextCompat.getColor(context, background))
            // Maps the 0 to 1 alpha onto the 0 to 255 range, so the default 0.25 gives (255 *
            // 0.25).toInt() = 63.
            setAlpha((255 * alpha).toInt())
        }
        setDrawableByLayerId(ViewIds.iconLayer, ContextCompat.getDrawable(context, this@createTintedLayerDrawable))
    }
