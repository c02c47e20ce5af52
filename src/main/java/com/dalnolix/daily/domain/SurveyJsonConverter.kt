/*
 * Converts survey results, selected answer items, prompt text styles and section lists between
 * objects and JSON strings with Moshi. Every method builds a new Moshi instance and adapter on
 * each call, so nothing is cached or shared between calls. Set and List element types are
 * described with Types.newParameterizedType so the adapter knows the element class.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalnolix.flash.data.cache.PromptEntity
import com.dalnolix.survey.question.listbuilder.presentation.answer.SelectedItem

internal class SurveyJsonConverter {
    @OptIn(ExperimentalStdlibApi::class)
    private fun createMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    fun resultsFromJson(value: String): ResultsEntity {
        // The !! turns a JSON literal null into a NullPointerException, and malformed JSON throws
        // from Moshi instead.
        return createMoshi().adapter(ResultsEntity::class.java).fromJson(value)!!
    }

    fun resultsToJson(resultsEntity: ResultsEntity): String {
        return createMoshi().adapter(ResultsEntity::class.java).toJson(resultsEntity)!!
    }

    fun selectedItemsFromJson(value: String): Set<SelectedItem>? {
        val type = Types.newParameterizedType(Set::class.java, SelectedItem::class.java)
        val adapter: JsonAdapter<Set<SelectedItem>> = createMoshi().adapter(type)
        // Unlike results and sections, a JSON null here returns null rather than throwing.
        return adapter.fromJson(value)
    }

    fun selectedItemsToJson(set: Set<SelectedItem>): String {
        val type = Types.newParameterizedType(Set::class.java, SelectedItem::class.java)
        val adapter: JsonAdapter<Set<SelectedItem>> = createMoshi().adapter(type)
        return adapter.toJson(set)!!
    }

    fun stylesFromJson(s: String?): List<PromptEntity.TextFormattingStyle>? {
        val type =
            Types.newParameterizedType(List::class.java, PromptEntity.TextFormattingStyle::class.java)
        val adapter: JsonAdapter<List<PromptEntity.TextFormattingStyle>> = createMoshi().adapter(type)
        // A null string maps to null without parsing, matching stylesToJson, which maps a null
        // list to null.
        return if (s != null) adapter.fromJson(s) else null
    }

    fun stylesToJson(list: List<PromptEntity.TextFormattingStyle>?): String? {
        if (list == null) return null
        val type =
            Types.newParameterizedType(List::class.java, PromptEntity.TextFormattingStyle::class.java)
        val adapter: JsonAdapter<List<PromptEntity.TextFormattingStyle>> = createMoshi().adapter(type)
        return adapter.toJson(list)
    }

    fun sectionsToJson(list: List<SectionEntity>): String {
        val type =
            Types.newParameterizedType(List::class.java, SectionEntity::class.java)
        val adapter: JsonAdapter<List<SectionEntity>> = createMoshi().adapter(type)
        return adapter.toJson(list)
    }

    fun sectionsFromJson(value: String): List<SectionEntity> {
        val type =
            Types.newParameterizedType(List::class.java, SectionEntity::class.java)
        val adapter: JsonAdapter<List<SectionEntity>> = createMoshi().adapter(type)
        // This throws on a JSON null, so callers always get a non-null list.
        return adapter.fromJson(value)!!
    }
}
