/*
 * Appends a yg-embed=true query parameter to a URL, keeping its existing path and parameters.
 */
package com.dalnolix.flash.consents

import android.net.Uri

class EmbedUrlBuilder {
    fun addEmbedParam(url: String): String {
        val uri = Uri.parse(url)
        val modifiedUri =
            uri
                .buildUpon()
                .appendQueryParameter("yg-embed", "true")
                .build()

        return modifiedUri.toString()
    }
}
