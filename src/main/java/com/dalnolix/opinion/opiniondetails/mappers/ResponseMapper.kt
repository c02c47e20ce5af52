/*
 * Turns one stored response into a list row, with a label from string resources and relative time
 * text from the date formatter.
 */
package com.dalnolix.opinion.opiniondetails.mappers

import android.content.res.Resources
import com.dalnolix.AppStrings
import com.dalnolix.app.presentation.DateTextFormatter
import com.dalnolix.opinion.db.Response
import com.dalnolix.opinion.opiniondetails.ResponseOnList
import javax.inject.Inject

internal class ResponseMapper @Inject constructor(
    private val resources: Resources,
    private val dateFormatter: DateTextFormatter,
) {

    /**
     * Uses the fixed myResponse string for the user's own responses. For anyone else it fills the
     * responseLabelWithId format with the member id as text, for example 42 becomes "42".
     */
    private fun formatResponseLabel(response: Response): String {
        return if (response.response.isMyResponse) {
            resources.getString(AppStrings.myResponse)
        } else {
            resources.getString(AppStrings.responseLabelWithId, response.user.memberId.toString())
        }


    }

    /**
     * avatarUrl is null when the user has no avatar, and the remaining fields are copied directly
     * from the response.
     */
    fun toResponseItem(opinionUuid: String, response: Response): ResponseOnList {
        return ResponseOnList(
            opinionUuid = opinionUuid,
            userUuid = response.user.uuid,
            text = response.response.text,
            member = formatResponseLabel(response),
            time = dateFormatter.formatRelativeTime(response.response.timestamp),
            isMyResponse = response.response.isMyResponse,
            agreeLevel = response.response.agreeLevel,
            avatarUrl = response.user.avatar?.url
        )
    }
}
