/*
 * Shows the profile's ratings grid in a RecyclerView. submitItems swaps the whole list, and each
 * item's type picks its holder: entity cells bind through data binding, while placeholders only
 * inflate a static layout. The listener passed in is handed to each rating binding.
 */
package com.dalnolix.account.presentation.profile.rating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.LayoutIds
import com.dalnolix.account.presentation.profile.rating.RatingGridItem.RatingGridItemType.ENTITY_TO_RATE
import com.dalnolix.account.presentation.profile.rating.RatingGridItem.RatingGridItemType.PLACEHOLDER
import com.dalnolix.app.ImageUrlBuilder2
import com.dalnolix.app.getDataBindingViewHolder
import com.dalnolix.databinding.RatingBindingBase

/**
 * The ratings grid: each rated entity's image and name (a tap goes to the listener), and
 * placeholder cells while a page loads.
 */
class RatingsProfileAdapter(
    private val context: Context,
    private val listener: InteractionListener,
    private val imageUrlTransformer: ImageUrlBuilder2,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface InteractionListener {
        fun onAction(uuid: String, cachedImageUrl: String?)
    }

    private val items = mutableListOf<RatingGridItem>()

    /**
     * Clears and refills the list, then redraws every cell, so no item moves are animated.
     */
    fun submitItems(newItems: List<RatingGridItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The view type is the enum ordinal, which onCreateViewHolder matches against; both sides use
     * the same enum, so reordering it keeps them in step.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders take no data, so only rating holders are bound.
        if (holder is RatingViewHolder) holder.bind(items[position])
    }

    /**
     * Any other view type throws, so a new enum value needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ENTITY_TO_RATE.ordinal -> getDataBindingViewHolder {
            this.parent = parent
            layoutRes = LayoutIds.itemRatingProfile
            createViewHolder { RatingViewHolder(it as RatingBindingBase) }
        }
        PLACEHOLDER.ordinal -> PlaceholderViewHolder(
            LayoutInflater.from(context).inflate(LayoutIds.itemRatingProfilePlaceholder, parent, false)
        )
        else -> throw IllegalArgumentException("Not supported item type $viewType")
    }

    inner class RatingViewHolder(private val binding: RatingBindingBase) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RatingGridItem) {
            // Passes the URL builder, listener and entity to the binding, then executes pending
            // bindings so a recycled view shows this entity at once rather than its old content
            // until the next frame.
            binding.setViewState(imageUrlTransformer)
            binding.setRatingListener(listener)
            binding.setRating(item.entity)
            binding.executePendingBindings()
        }
    }

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
