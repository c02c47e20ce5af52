/*
 * Models each state of a get-started step: empty, loading, loaded with step-specific data, failed
 * or finished. Error carries an id string such as "chat" or "ratings".
 */
package com.dalnolix.home.domain.getstarted.steploaders

sealed interface StepState {
    object Empty : StepState
    data class Loading(val id: String) : StepState
    sealed interface Loaded : StepState {
        data class Nickname(val nickname: String, val maxLength : Int) : Loaded
        data class Rating(val surveyUuid: String) : Loaded
        data class WelcomePaidSurvey(val url: String, val visa: String): Loaded
        data class WhatsMatterChat(val url: String): Loaded
    }
    data class Error(val id: String) : StepState
    data class Finished(val taskId: String) : StepState
}
