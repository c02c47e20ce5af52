/*
 * Builds an image URI by appending a grayscale flag and a width to the given URL, keeping any
 * query it already has.
 */
package com.dalnolix.app

import android.net.Uri

class ImageUrlBuilder2 : UriTransformer {

    @Suppress("LongParameterList")
    override fun transform(
        imageUrl: String,
        width: Int?,
        height: Int?,
        grayscale: Boolean,
        usePixelDensity: Boolean,
    ): Uri = with(Uri.parse(imageUrl).buildUpon()) {
        // Width is a compulsory parameter of the API.
        requireNotNull(width) { "Width parameter is required by API." }
        // A null width throws IllegalArgumentException above. With usePixelDensity the width goes
        // under pw, otherwise under w. For example, img.jpg with width 300, grayscale and pixel
        // density becomes img.jpg?gray=1&pw=300.
        val sizeParam = if (usePixelDensity) "pw" else "w"

        if (grayscale) {
            appendQueryParameter("gray", "1")
        }
        appendQueryParameter(sizeParam, width.toString())

        build()
    }

    companion object {
    }
}
