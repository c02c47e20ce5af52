/*
 * Carries an image URL, optional aspect ratio and optional caption.
 */
package com.dalnolix.flash.survey

data class ImageData(
    val url: String,
    val ratio: Float?,
    val caption: String?
) {
    override fun toString(): String = "Image(url=$url, ratio=$ratio, caption=$caption)"
}
