/*
 * Converts MyOpinions.Configuration to and from a JSON object with the keys "settings" and
 * "notifications", using Moshi list adapters for the Settings and Notification elements. fromJson
 * records in a bit mask which keys it read. It then calls the primary constructor, or the Kotlin
 * default-arguments constructor if a key was absent, so that property defaults apply. That
 * constructor is found by reflection once and cached in a volatile field shared by all calls.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyOpinions_ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<MyOpinions.Configuration>() {

    /**
     * Positions in this list are what selectName returns: 0 for settings and 1 for notifications,
     * while any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")
    private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Settings::class.java
            ), emptySet(), "settings"
        )

    private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Notification::class.java
            ), emptySet(), "notifications"
        )

    @Volatile
    private var constructorRef: Constructor<MyOpinions.Configuration>? = null

    override fun fromJson(reader: JsonReader): MyOpinions.Configuration? {
        // Each cleared bit marks a property that was read; -4 means both were present.
        var mask0 = -1
        var nullableListOfSettings: List<Settings>? = null
        var nullableListOfNotification: List<Notification>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so the loop can move on
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nullableListOfSettings = nullableListOfSettingsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    nullableListOfNotification = nullableListOfNotificationAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // If only settings is present, the mask is -1 and 1.inv() = -2, so reading falls to the
        // reflective branch.
        return if (mask0 == -4) {
            MyOpinions.Configuration(
                settings = nullableListOfSettings, notifications = nullableListOfNotification
            )
        } else {
            // The default-arguments constructor takes the mask, where each set bit tells it to use
            // that parameter's default; the trailing marker argument is always passed as null.
            val localConstructor: Constructor<MyOpinions.Configuration> =
                (this.constructorRef ?: MyOpinions.Configuration::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also<Constructor<MyOpinions.Configuration>> {
                        // The cache means getDeclaredConstructor runs at most once per adapter,
                        // unless two threads race on the first lookup.
                        this.constructorRef =
                            it
                    })
            localConstructor.newInstance(
                nullableListOfSettings,
                nullableListOfNotification,
                mask0,
                null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value: MyOpinions.Configuration?) {
        // Null is rejected here, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("settings")
        // Both keys are written on every call, in a fixed order, even when a list property is
        // null.
        nullableListOfSettingsAdapter.toJson(writer, value.settings)
        writer.name("notifications")
        nullableListOfNotificationAdapter.toJson(writer, value.notifications)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(46).append("GeneratedJsonAdapter(")
            .append("MyOpinions.Configuration").append(')')
            .toString()
    }
}
