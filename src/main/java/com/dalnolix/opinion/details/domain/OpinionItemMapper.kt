/*
 * Converts stored opinions and their authors into display models, using string resources for
 * author labels and the date formatter for relative times.
 */
package com.dalnolix.opinion.details.domain

import android.content.res.Resources
import com.dalnolix.AppStrings
import com.dalnolix.app.presentation.DateTextFormatter
import com.dalnolix.opinion.db.Opinion
import com.dalnolix.opinion.details.presentation.OpinionPreviewModel

class OpinionItemMapper(
        private val resources: Resources,
        private val dateFormatter: DateTextFormatter
) {
    /**
     * Each opinion needs uuid, timestamp, text and statistics, because a null in any of them makes
     * the mapping throw. Own opinions get a fixed author label, while others get a label built
     * from the member id, so memberId 42 is passed as "42".
     */
    fun mapToItems(from: List<Opinion>): List<OpinionPreviewModel> = from.map { item ->
        OpinionPreviewModel(
                uuid = item.opinion.uuid!!,
                avatarUrl = item.user.avatar?.url,
                null,
                author = if(item.opinion.isMyOpinion) resources.getString(AppStrings.own_opinion_author) else resources.getString(AppStrings.member_opinion_author, item.user.memberId.toString()),
                time = dateFormatter.formatRelativeTime(item.opinion.timestamp!!),
                opinion = item.opinion.text!!,
                responses = item.opinion.statistics?.responseCount!!,
                myOpinion = item.opinion.isMyOpinion
        )
    }
}
