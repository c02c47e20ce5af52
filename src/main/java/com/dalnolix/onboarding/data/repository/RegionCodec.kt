package com.dalnolix.onboarding.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dalnolix.onboarding.data.model.Region
import java.io.IOException

/** JSON (de)serialisation for a single [Region]. */
class RegionCodec(moshi: Moshi) {

    private val regionAdapter: JsonAdapter<Region> = moshi.adapter(Region::class.java)

    /** Decodes JSON into a [Region], or null if [json] is null or cannot be read. */
    fun parseRegion(json: String?): Region? {
        if (json == null) return null
        // Only IOException is caught, which covers malformed JSON; Moshi's JsonDataException for a
        // wrong shape is not an IOException and propagates.
        return try {
            regionAdapter.fromJson(json)
        } catch (e: IOException) {
            null
        }
    }

    fun encodeRegion(region: Region?): String = regionAdapter.toJson(region)
}
