package com.dalnolix.paidSurvey.domain;

import kotlin.coroutines.Continuation;

import y0.f_2;

public interface SurveyGateway {
   /**
    * Suspending call: the return value is either the result or the Kotlin coroutine suspension
    * marker.
    */
   Object fetchSurveys(Continuation completion);

   f_2 getPrimaryProvider();

   f_2 getSecondaryProvider();
}
