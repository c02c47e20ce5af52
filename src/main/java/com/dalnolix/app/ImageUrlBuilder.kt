/*
 * Appends the required width as a "w" query parameter to an image URL, ignoring height, greyscale
 * and blur.
 */
package com.dalnolix.app

import android.net.Uri

class ImageUrlBuilder : UriTransformer {
    private fun validateWidth(width: Int?) {
        require(width != null) { "Width parameter is required by API." }
    }

    override fun transform(
        imageUrl: String,
        width: Int?,
        height: Int?,
        greyscale: Boolean,
        blur: Boolean
    ): Uri {
        // A null width throws IllegalArgumentException before the URL is parsed.
        validateWidth(width)
        return Uri.parse(imageUrl)
            .buildUpon()
            .appendQueryParameter("w", width.toString())
            .build()
    }

    companion object
}
