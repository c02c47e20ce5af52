package com.dalnolix.survey.data;

import G.b_2;
import G.e_2;

import com.dalnolix.app.data.YGDatabase;

public abstract class SurveyDatabaseModule implements b_2 {

    /**
     * Obtains the dao through SurveyModule.instance from the given database; nothing is cached
     * here.
     */
    public static SurveyDao provideSurveyDao(YGDatabase database) {
        return e_2.f(SurveyModule.instance.provideSurveyDao(database));
    }
}
