/*
 * Converts RewardListResponse to and from a JSON object holding a single required rewards array.
 * The list adapter is built from a parameterized List<RewardResponse> type, so each array element
 * is decoded by the adapter Moshi supplies for RewardResponse. Unknown keys are skipped, and the
 * result is created only after the object closes.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RewardListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rewards")
    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose to
     * erasure.
     */
    private val listOfRewardResponseAdapter: JsonAdapter<List<RewardResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RewardResponse::class.java),
                emptySet(), "rewardList")

    override fun fromJson(reader: JsonReader): RewardListResponse {
        reader.beginObject()
        var rewardList: List<RewardResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rewardList = listOfRewardResponseAdapter.fromJson(reader)
                    // A rewards value of JSON null fails here, while an empty array yields an
                    // empty list.
                    if (rewardList == null) {
                        throw Util.unexpectedNull("rewardList", "rewards", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RewardListResponse(rewardList = rewardList ?: throw Util.missingProperty("rewardList", "rewards", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewards")
        listOfRewardResponseAdapter.toJson(writer, value_.rewardList)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the text length: 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RewardListResponse").append(')')
    }
}
