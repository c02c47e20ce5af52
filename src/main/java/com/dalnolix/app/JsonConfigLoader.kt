/*
 * Bundles a Moshi parser, a text reader and a context, with no methods.
 */
package com.dalnolix.app

import android.content.Context
import com.squareup.moshi.Moshi

class JsonConfigLoader(
    private val moshi: Moshi,
    private val textFileReader: AssetReader,
    private val context: Context,
)
