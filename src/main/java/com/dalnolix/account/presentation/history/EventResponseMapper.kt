/*
 * Turns each history event into a display row with an icon, a localized title and a formatted
 * date. The event's type string picks the branch. Point-bearing types build plural strings whose
 * quantity is the point count, while ticket, survey-available and unknown types show the raw
 * description. GroupedHistoryItemsMapper calls mapToItem once per event with a timestamp it has
 * already parsed, so no date parsing happens here.
 */
package com.dalnolix.account.presentation.history

import android.content.res.Resources
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.PluralStrings
import com.dalnolix.account.data.history.EventResponse
import com.dalnolix.app.presentation.DateTextFormatter
import kotlin.math.abs

internal class EventResponseMapper(
    private val resources: Resources,
    private val dateFormatter: DateTextFormatter,
) {

    fun mapToItem(
        eventResponse: EventResponse,
        parsedDate: Long,
    ): HistoryListItem.Event {
        // Every branch shows this same full-date text; only wallet_merge also puts a second,
        // separately formatted date into its title.
        val date = dateFormatter.formatFullDate(parsedDate)
        val points = eventResponse.points

        // Types are matched by exact, case-sensitive string, and any type not listed falls through
        // to the plain description row.
        return when (eventResponse.type) {
            "ticket_grant" -> buildTextItem(eventResponse, date)
            "ticket_with_survey_complete" -> buildTextItem(eventResponse, date)
            "survey_available" -> buildTextItem(eventResponse, date)

            "survey_completed" -> {
                // Only a positive count gets the points row; null, zero or negative points fall
                // back to the surveyCompleted string with the default icon. Example: points 15
                // gives the plural text with 15, while points 0 gives surveyCompleted.
                if (points != null && points > 0) {
                    // The first abs(points) picks the plural form, and the second becomes the
                    // first format argument, followed by the description.
                    val text = resources.getQuantityString(
                        PluralStrings.pointsWithDescription,
                        abs(points),
                        abs(points),
                        eventResponse.description,
                    )
                    HistoryListItem.Event(
                        iconResId = DrawableResources.pointsIcon,
                        title = text!!,
                        date = date,
                    )
                } else {
                    HistoryListItem.Event(
                        iconResId = DrawableResources.defaultEventIcon,
                        title = resources.getString(
                            AppStrings.surveyCompleted,
                            eventResponse.description
                        ),
                        date = date,
                    )
                }
            }

            "point_grant" -> {
                // points must be non-null here, or the !! throws. abs turns a signed amount into a
                // positive count, so -50 and 50 both pick the plural form for 50 and both print
                // 50.
                val text = resources.getQuantityString(
                    PluralStrings.pointGrant,
                    abs(points!!),
                    abs(points),
                    eventResponse.description,
                )
                HistoryListItem.Event(
                    iconResId = DrawableResources.pointsIcon,
                    title = text!!,
                    date = date,
                )
            }

            "direct" -> {
                // Unlike point_grant and redemption, this branch applies no abs, so a negative
                // amount reaches both the plural selection and the text with its sign.
                val text = resources.getQuantityString(
                    PluralStrings.pointsWithDescription,
                    points!!,
                    points,
                    eventResponse.description
                )
                HistoryListItem.Event(
                    iconResId = DrawableResources.directIcon,
                    title = text!!,
                    date = date,
                )
            }

            "referral" -> {
                val text = resources.getQuantityString(
                    PluralStrings.referralPoints,
                    points!!,
                    points,
                    eventResponse.description
                )
                HistoryListItem.Event(
                    iconResId = DrawableResources.referralIcon,
                    title = text!!,
                    date = date,
                )
            }

            "dalnolix_plus" -> {
                val text = resources.getQuantityString(
                    PluralStrings.pointsWithDescription,
                    points!!,
                    points,
                    eventResponse.description
                )
                HistoryListItem.Event(
                    iconResId = DrawableResources.pointsIcon,
                    title = text!!,
                    date = date,
                )
            }

            "redemption" -> {
                // abs strips the sign, so a redemption of -200 shows 200 in the redemptionPoints
                // text.
                val text = resources.getQuantityString(
                    PluralStrings.redemptionPoints,
                    abs(points!!),
                    abs(points),
                    eventResponse.description
                )
                HistoryListItem.Event(
                    iconResId = DrawableResources.redemptionIcon,
                    title = text!!,
                    date = date,
                )
            }

            "gamification" -> {
                // A missing description switches to the pointsOnly plural, which takes only the
                // count; both paths still require non-null points.
                val text = if (eventResponse.description != null) {
                    resources.getQuantityString(
                        PluralStrings.pointsWithDescription,
                        points!!,
                        points,
                        eventResponse.description
                    )
                } else {
                    resources.getQuantityString(
                        PluralStrings.pointsOnly,
                        points!!,
                        points,
                    )
                }
                HistoryListItem.Event(
                    iconResId = DrawableResources.pointsIcon,
                    title = text!!,
                    date = date,
                )
            }

            "wallet_merge" -> {
                // This is a plain string, not a plural. The count is passed as text and the merge
                // date is formatted with formatDate, while the row's date line keeps the full
                // format.
                val text = resources.getString(
                    AppStrings.walletMerged,
                    points!!.toString(),
                    dateFormatter.formatDate(parsedDate),
                )
                HistoryListItem.Event(
                    iconResId = DrawableResources.walletMergeIcon,
                    title = text,
                    date = date,
                )
            }

            else -> buildTextItem(eventResponse, date)
        }
    }

    /**
     * Fallback row with the default icon and the raw description as its title; the description
     * must be non-null or the !! throws.
     */
    private fun buildTextItem(
        eventResponse: EventResponse,
        date: String,
    ) = HistoryListItem.Event(
        iconResId = DrawableResources.defaultEventIcon,
        title = eventResponse.description!!,
        date = date,
    )

    companion object
}
