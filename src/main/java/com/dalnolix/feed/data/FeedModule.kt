/*
 * Builds the feed layer's objects by hand: a scout holding the question types it accepts, the
 * filter that drops answered attitudes, the list-builder DAO taken from the database, and the
 * FeedApi bound to a given dispatcher.
 */
package com.dalnolix.feed.data

import com.dalnolix.app.data.YGDatabase
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSelectionDao
import kotlinx.coroutines.CoroutineDispatcher

object FeedModule {
    fun provideFeedScout(): FeedScout {
        // A type left out of this list is only logged by FeedScout; the question still reaches the
        // UI.
        return FeedScout(
            listOf(
                "single-select",
                "multi-select",
                "ratings",
                "list-builder",
                "multi-list-builder",
                "attitude"
            )
        )
    }

    fun provideFeedFilter(): FeedResponseMapper {
        return FeedFilter()
    }

    fun provideSurveyDao(database: YGDatabase): ListBuilderSelectionDao {
        return database.listBuilderAnswerDao()
    }

    fun provideFeedService(
        api: FeedService,
        apiPaths: ApiPathProvider,
        ioDispatcher: CoroutineDispatcher
    ): FeedApi {
        return FeedApiImpl(api, apiPaths, ioDispatcher)
    }
}
