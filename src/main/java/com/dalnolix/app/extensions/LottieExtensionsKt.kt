/*
 * Loads Lottie animations from the lottie asset folder and can recolor them. The tintable path
 * loads the animation and a sibling _tint.json, parses that file with Moshi into a LottieTint, and
 * checks that the requested variant exists. It then registers a color-filter callback for each key
 * path that has a color for that variant. A separate path loads a composition asynchronously and
 * sets it once it is ready.
 */
package com.dalnolix.app.extensions

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.value.LottieFrameInfo
import com.squareup.moshi.Moshi
import com.dalnolix.app.AssetReader
import com.dalnolix.app.LottieTint

private fun LottieAnimationView.resolveColor(name: String): Int {
    // Color names are looked up as color resources with spaces replaced by underscores, so "brand
    // primary" becomes brand_primary. getIdentifier returns 0 when no such resource exists.
    val id = resources.getIdentifier(name.replace(" ", "_"), "color", context.packageName)
    return ContextCompat.getColor(context, id)
}

fun LottieAnimationView.setLottieAnimation(fileName: String) {
    setAnimation("lottie/${fileName}.json")
}

fun LottieAnimationView.setTintableAnimation(
    fileName: String,
    colorVariant: String,
    textFileReader: AssetReader,
    moshi: Moshi,
) {
    setAnimation("lottie/tintable/${fileName}.json")
    val tintJson = textFileReader.readAsset("lottie/tintable/${fileName}_tint.json")
    // The !! throws if the JSON parses to null. require then throws IllegalArgumentException for
    // an unknown variant before any tinting happens.
    val tint = moshi.adapter(LottieTint::class.java).fromJson(tintJson)!!
    require(colorVariant in tint.variants) {
        "No matching $colorVariant color variant for lottie/tintable/${fileName}.json"
    }
    this.tint(colorVariant, tint)
}

private fun LottieAnimationView.setCompositionFromAsset(path: String) {
    LottieCompositionFactory.fromAsset(context, path).addListener { composition -> applyComposition(composition) }
}

private fun LottieAnimationView.applyComposition(composition: LottieComposition?) {
    if (composition != null) setComposition(composition)
}

fun LottieAnimationView.setAssetAnimation(fileName: String) {
    setCompositionFromAsset("lottie/${fileName}.json")
}

private fun LottieAnimationView.tint(colorVariant: String, tint: LottieTint) {
    // Requesting the base variant adds no callbacks and leaves the animation's own colors in
    // place.
    if (colorVariant == tint.baseVariant) return
    tint.keyPaths.forEach { keyPath ->
        val jsonColor = keyPath.colorVariants[colorVariant] ?: return@forEach
        val resolvedKeyPath = com.airbnb.lottie.model.KeyPath(*keyPath.schema.toTypedArray())
        addValueCallback(resolvedKeyPath, LottieProperty.COLOR_FILTER) { createTintFilter(jsonColor, it) }
    }
}

/**
 * SRC_ATOP paints the resolved color over the layer's pixels while keeping their alpha. The frame
 * info is not read.
 */
private fun LottieAnimationView.createTintFilter(
    jsonColor: String,
    frameInfo: LottieFrameInfo<ColorFilter?>,
): ColorFilter = PorterDuffColorFilter(
    resolveColor(jsonColor),
    PorterDuff.Mode.SRC_ATOP,
)
