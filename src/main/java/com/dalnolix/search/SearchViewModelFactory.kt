/*
 * Maps a search type to a view model fetched from a ViewModelProvider scoped to the fragment, so a
 * recreated fragment with the same store gets the existing instance back. The rating and survey
 * models are then started from the fragment's arguments on every call, which happens in each
 * onCreate. Any unknown type throws IllegalArgumentException.
 */
package com.dalnolix.search

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dalnolix.feed.presentation.answer.rating.search.RatingSearchViewModel
import com.dalnolix.opinion.search.presentation.PaidSurveyLoadRequest
import com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchViewModel

class SearchViewModelFactory {

    fun createViewModel(
        fragment: SearchFragment,
        searchType: Int,
        arguments: Bundle?
    ): SearchViewModel = when (searchType) {
        SearchFragment.SEARCH_NOT_REQUIRED -> createOpinionViewModel(fragment)
        // Types 2 and 3 need arguments; newInstance always sets them, while a fragment with no
        // arguments fails here with a NullPointerException.
        SearchFragment.SEARCH_REQUIRED_RATING -> createRatingModel(fragment, arguments!!)
        SearchFragment.SEARCH_REQUIRED_SURVEY -> createSurveyQuestionModel(fragment, arguments!!)
        else -> throwUnsupportedType(searchType)
    }

    private fun createOpinionViewModel(
        fragment: SearchFragment
    ) = fragment.run {
        ViewModelProvider(this).get(PaidSurveyLoadRequest::class.java)
    }

    private fun createRatingModel(fragment: SearchFragment, arguments: Bundle) = fragment.run {
        ViewModelProvider(this).get(RatingSearchViewModel::class.java).apply {
            // Runs on every onCreate, including on an instance the provider returns again; survey,
            // question and entity uuids must all be present or `!!` throws.
            start(
                surveyUuid = arguments.getString(SearchFragment.SURVEY_UUID)!!,
                questionUuid = arguments.getString(SearchFragment.QUESTION_UUID)!!,
                suggestedUuids = arguments.getStringArrayList(SearchFragment.ENTITIES_UUID)!!
            )
        }
    }

    private fun createSurveyQuestionModel(fragment: SearchFragment, arguments: Bundle) =
        fragment.run {
            ViewModelProvider(this).get(ListBuilderSearchViewModel::class.java).apply {
                // Question type and items type are required as well, but entityUuids may be
                // missing here, unlike in the rating case.
                initialize(
                    surveyUuid = arguments.getString(SearchFragment.SURVEY_UUID)!!,
                    questionUuid = arguments.getString(SearchFragment.QUESTION_UUID)!!,
                    questionType = arguments.getString(SearchFragment.QUESTION_TYPE)!!,
                    itemsType = arguments.getString(SearchFragment.ITEMS_TYPE)!!,
                    entityUuids = arguments.getStringArrayList(SearchFragment.ENTITIES_UUID)
                )
            }
        }

    /**
     * Returning Nothing lets the else branch type-check as a SearchViewModel.
     */
    private fun throwUnsupportedType(searchType: Int): Nothing {
        throw IllegalArgumentException("Unsupported type: $searchType")
    }
}
