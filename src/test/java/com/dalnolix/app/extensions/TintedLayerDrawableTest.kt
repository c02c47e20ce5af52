/*
 * Builds a layered drawable from a drawable resource with createTintedLayerDrawable and checks
 * both layers: the icon layer is present, and the background layer is a GradientDrawable with
 * alpha 63.
 */
package com.dalnolix.app.extensions

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.DrawableResources
import com.dalnolix.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TintedLayerDrawableTest {

    @Test
    fun iconGoesIntoTheIconLayerOverATintedBackground() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The black tint is the argument; the test checks the layers and the alpha, not the
        // resulting colour.
        val layers = DrawableResources.idleSnackbarIcon
            .createTintedLayerDrawable(context, android.R.color.black)

        assertNotNull(layers.findDrawableByLayerId(ViewIds.iconLayer))
        // The cast fails the test if the background layer is not a GradientDrawable.
        val background = layers.findDrawableByLayerId(ViewIds.backgroundLayer) as GradientDrawable
        assertEquals(63, background.alpha)
    }
}
