/*
 * Converts PassiveTracking.Configuration.OnboardingStep.Manufacturer to and from a JSON object
 * with two required numeric keys, min_sdk and zendesk_article, read through Moshi's Int and Long
 * adapters. Both values are collected as nullable locals while the keys are scanned, so an absent
 * key and a JSON null can be told apart. A null value fails inside the loop, and an absent key
 * fails after endObject.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PassiveTracking_Configuration_OnboardingStep_ManufacturerJsonAdapter(moshi: Moshi) : JsonAdapter<PassiveTracking.Configuration.OnboardingStep.Manufacturer>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "min_sdk",
        "zendesk_article"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "minSdk")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "zendeskArticle")

    override fun fromJson(reader: JsonReader): PassiveTracking.Configuration.OnboardingStep.Manufacturer {
        reader.beginObject()
        var minSdk: Int? = null
        var zendeskArticle: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minSdk = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minSdk", "min_sdk", reader)
                // Because zendesk_article uses the Long adapter, values beyond the Int range, such
                // as 3000000000, are kept intact.
                1 -> zendeskArticle = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zendeskArticle", "zendesk_article", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each property is checked in turn, so when both are missing only minSdk, the first in
        // declaration order, is reported.
        return PassiveTracking.Configuration.OnboardingStep.Manufacturer(
            minSdk = minSdk ?: throw Util.missingProperty("minSdk", "min_sdk", reader),
            zendeskArticle = zendeskArticle ?: throw Util.missingProperty("zendeskArticle", "zendesk_article", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PassiveTracking.Configuration.OnboardingStep.Manufacturer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in declaration order, and neither value can be null at this point
        // because both properties are non-null.
        writer.beginObject()
        writer.name("min_sdk")
        intAdapter.toJson(writer, value_.minSdk)
        writer.name("zendesk_article")
        longAdapter.toJson(writer, value_.zendeskArticle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PassiveTracking.Configuration.OnboardingStep.Manufacturer)"
    }
}
