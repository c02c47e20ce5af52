package com.dalnolix.account.presentation.history

import androidx.annotation.DrawableRes
import com.dalnolix.DrawableResources

internal sealed interface HistoryListItem {

    /**
     * These are single objects, so the store's remove() calls match these exact instances.
     */
    object DividerItem : HistoryListItem

    data class Event(
        val iconResId: Int,
        val title: String,
        val date: String
    ) : HistoryListItem

    sealed class IconItem(@DrawableRes val iconResId: Int) : HistoryListItem {
        /**
         * Each icon item holds a fixed drawable resource taken from AppStrings.
         */
        object PointsIconItem : IconItem(iconResId = DrawableResources.pointsIcon)
        object GiftIconItem : IconItem(iconResId = DrawableResources.giftIcon)
        object CoinIconItem : IconItem(iconResId = DrawableResources.coinIcon)
        object StarIconItem : IconItem(iconResId = DrawableResources.starIcon)
        object BadgeIconItem : IconItem(iconResId = DrawableResources.badgeIcon)
    }

    object FooterItem : HistoryListItem
}
