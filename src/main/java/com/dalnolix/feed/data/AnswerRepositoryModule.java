/*
 * Supplies the ListBuilderSelectionDao by asking FeedModule.INSTANCE.provideSurveyDao for it from
 * the YGDatabase; checkNotNullFromProvides throws if that returns null.
 */
package com.dalnolix.feed.data;

import dagger.internal.Preconditions;

import com.dalnolix.app.data.YGDatabase;
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSelectionDao;

public abstract class AnswerRepositoryModule {
    public static ListBuilderSelectionDao provideAnswerRepository(YGDatabase database) {
        return (ListBuilderSelectionDao) Preconditions.checkNotNullFromProvides(FeedModule.INSTANCE.provideSurveyDao(database));
    }
}
