/*
 * Defines the row types of the history list: events, a divider, a loading footer and icon rows.
 * HistoryStateStore swaps the DividerItem and FooterItem singletons in and out of an existing
 * list.
 */
package com.dalnolix.account.presentation.history

import androidx.annotation.DrawableRes
import com.dalnolix.AppStrings

internal sealed interface HistoryListItem {

    object DividerItem : HistoryListItem

    data class Event(
        val iconResId: Int,
        val title: String,
        val date: String
    ) : HistoryListItem

    /**
     * Each subclass fixes one drawable from AppStrings, so the subclass alone determines the icon.
     */
    sealed class IconItem(@DrawableRes val iconResId: Int) : HistoryListItem {
        /**
         * Each icon item holds a fixed string resource, its age group's header, taken from AppStrings.
         */
        object PointsIconItem : IconItem(iconResId = AppStrings.pointsIcon)
        object GiftIconItem : IconItem(iconResId = AppStrings.giftIcon)
        object CoinIconItem : IconItem(iconResId = AppStrings.coinIcon)
        object StarIconItem : IconItem(iconResId = AppStrings.starIcon)
        object BadgeIconItem : IconItem(iconResId = AppStrings.badgeIcon)
    }

    object FooterItem : HistoryListItem
}
