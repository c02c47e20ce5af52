package com.dalnolix.flash.survey;

/**
 * Injects the members of the survey fragment.
 */
public interface SurveyInjector {
    /**
     * Reached once per fragment through SurveyBaseFragment.injectFragment during onAttach.
     */
    public abstract void injectInto(SurveyFragment fragment);
}
