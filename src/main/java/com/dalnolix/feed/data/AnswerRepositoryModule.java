package com.dalnolix.feed.data;

import Providers.ModuleMarker;
import Providers.Preconditions;

import com.dalnolix.app.data.YGDatabase;
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSelectionDao;

public abstract class AnswerRepositoryModule implements ModuleMarker {
    /**
     * Needs a YGDatabase to build; the DAO is obtained from it through
     * FeedModule.provideSurveyDao.
     */
    public static ListBuilderSelectionDao provideAnswerRepository(YGDatabase database) {
        return (ListBuilderSelectionDao) Preconditions.checkProvided(FeedModule.INSTANCE.provideSurveyDao(database));
    }
}
