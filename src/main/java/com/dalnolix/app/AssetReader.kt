/*
 * Reads a whole app asset into a String with the platform default charset.
 */
package com.dalnolix.app

import android.content.Context
import java.nio.charset.Charset

class AssetReader(private val context: Context) {

    fun readAsset(fileName: String): String {
        // use closes the stream even if reading throws.
        return context.resources.assets.open(fileName).use { inputStream ->
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            String(buffer, Charset.defaultCharset())
        }
    }
}
